/*
 * Binds the publish screen's views to fields of PublishActivity and clears them again. The
 * constructor lets BaseActivity_ViewBinding bind its own fields first. It then finds each view by
 * id under the source root and casts it to the field's type. Utils.findRequiredViewAsType throws
 * if an id is absent or has another type, so the layout and these fields must stay in step. unbind
 * may run once: it nulls this class's fields before handing off to the base unbind.
 */
package com.peltanix.science.ui.publish;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.peltanix.science.R;
import com.peltanix.science.module.BaseActivity_ViewBinding;
import com.peltanix.science.widget.TitleView;

public class PublishActivity_ViewBinding extends BaseActivity_ViewBinding {
    private PublishActivity target;

    public PublishActivity_ViewBinding(PublishActivity target) {
        // With no explicit root, the window's decor view is searched, so the activity's layout
        // must already be set before this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public PublishActivity_ViewBinding(PublishActivity target, View source) {
        super(target, source);

        this.target = target;

        // The quoted string only names the field in the exception thrown when the view is missing
        // or mistyped.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TitleView.class);
        target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'mEtTitle'", EditText.class);
        target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
        target.mTvSelectClassification = Utils.findRequiredViewAsType(source, R.id.tv_select_classification, "field 'mTvSelectClassification'", TextView.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
        target.mIvXing = Utils.findRequiredViewAsType(source, R.id.iv_xing, "field 'mIvXing'", ImageView.class);
        target.mLinearExplain = Utils.findRequiredViewAsType(source, R.id.linear_explain, "field 'mLinearExplain'", LinearLayout.class);
        target.mLinearExplainClose = Utils.findRequiredViewAsType(source, R.id.linear_explain_close, "field 'mLinearExplainClose'", LinearLayout.class);
        target.mTvExplainTitle = Utils.findRequiredViewAsType(source, R.id.tv_explain_title, "field 'mTvExplainTitle'", TextView.class);
        target.mRvExplain = Utils.findRequiredViewAsType(source, R.id.rv_explain, "field 'mRvExplain'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PublishActivity target = this.target;
        // A second unbind fails here because the first call nulled target. Nulling it before
        // clearing the fields marks the binding as spent before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mEtTitle = null;
        target.mEtContent = null;
        target.mTvSelectClassification = null;
        target.mScrollView = null;
        target.mIvXing = null;
        target.mLinearExplain = null;
        target.mLinearExplainClose = null;
        target.mTvExplainTitle = null;
        target.mRvExplain = null;

        super.unbind();
    }
}
