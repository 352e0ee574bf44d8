/*
 * Binds the title view of VirtualIdentityIntroduceActivity, searching the window's decor view when
 * no root is given, and throws if that view is missing or has another type.
 */
package com.peltanix.science.ui.me.virtual;

import android.view.View;

import butterknife.internal.Utils;

import com.peltanix.science.R;
import com.peltanix.science.module.BaseActivity_ViewBinding;
import com.peltanix.science.widget.TitleView;

public class VirtualIdentityIntroduceActivity_ViewBinding extends BaseActivity_ViewBinding {
    private VirtualIdentityIntroduceActivity target;

    public VirtualIdentityIntroduceActivity_ViewBinding(VirtualIdentityIntroduceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public VirtualIdentityIntroduceActivity_ViewBinding(VirtualIdentityIntroduceActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TitleView.class);
    }

    @Override
    public void unbind() {
        VirtualIdentityIntroduceActivity target = this.target;
        // Unbinding clears the target first, so a repeated call finds null and throws instead of
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;

        super.unbind();
    }
}
