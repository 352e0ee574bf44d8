/*
 * Fills the three view fields of EditVirtualIdentityActivity from a root view and clears them
 * again on unbind. The one-argument constructor searches the activity window's decor view, and
 * each lookup throws if the id is missing or the view has another type.
 */
package com.peltanix.science.ui.me.virtual;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.peltanix.science.R;
import com.peltanix.science.module.BaseActivity_ViewBinding;
import com.peltanix.science.widget.ClearEditText;
import com.peltanix.science.widget.TitleView;

public class EditVirtualIdentityActivity_ViewBinding extends BaseActivity_ViewBinding {
    private EditVirtualIdentityActivity target;

    public EditVirtualIdentityActivity_ViewBinding(EditVirtualIdentityActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public EditVirtualIdentityActivity_ViewBinding(EditVirtualIdentityActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TitleView.class);
        target.mEtNickName = Utils.findRequiredViewAsType(source, R.id.et_nick_name, "field 'mEtNickName'", ClearEditText.class);
        target.mTvSave = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'mTvSave'", TextView.class);
    }

    @Override
    public void unbind() {
        EditVirtualIdentityActivity target = this.target;
        // A second unbind throws, because the first call sets the target to null before it clears
        // the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mEtNickName = null;
        target.mTvSave = null;

        super.unbind();
    }
}
