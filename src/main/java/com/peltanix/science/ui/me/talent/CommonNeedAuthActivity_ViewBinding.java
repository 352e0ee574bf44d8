/*
 * Connects CommonNeedAuthActivity's five @BindView fields to views in its layout, and releases
 * them again. The one-argument constructor searches the activity's decor view, and each lookup
 * throws if its id is missing or the view has a different type. unbind nulls the fields and may be
 * called only once.
 */
package com.peltanix.science.ui.me.talent;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.peltanix.science.R;
import com.peltanix.science.module.BaseActivity_ViewBinding;

/**
 * 人才权限认证页面 ViewBinding
 */
public class CommonNeedAuthActivity_ViewBinding extends BaseActivity_ViewBinding {
    private CommonNeedAuthActivity target;

    public CommonNeedAuthActivity_ViewBinding(CommonNeedAuthActivity target) {
        // Uses the whole window as the search root, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public CommonNeedAuthActivity_ViewBinding(CommonNeedAuthActivity target, View source) {
        super(target, source);
        this.target = target;

        target.mRvExplain = Utils.findRequiredViewAsType(source, R.id.rv_explain, "field 'mRvExplain'", RecyclerView.class);
        target.mTvExplainTitle = Utils.findRequiredViewAsType(source, R.id.tv_explain_title, "field 'mTvExplainTitle'", TextView.class);
        target.mLlAuth = Utils.findRequiredViewAsType(source, R.id.ll_auth, "field 'mLlAuth'", LinearLayout.class);
        target.mLlBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'mLlBack'", LinearLayout.class);
        target.mTvAuth = Utils.findRequiredViewAsType(source, R.id.tv_auth, "field 'mTvAuth'", TextView.class);
    }

    @Override
    public void unbind() {
        CommonNeedAuthActivity target = this.target;
        // A second unbind throws here instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvExplain = null;
        target.mTvExplainTitle = null;
        target.mLlAuth = null;
        target.mLlBack = null;
        target.mTvAuth = null;

        // The parent releases its own bindings only after this class's fields are cleared.
        super.unbind();
    }
}
