/*
 * Connects the nine view fields of VirtualIdentityActivity to their layout views by id and
 * releases them on unbind. The one-argument constructor searches the activity window's decor view.
 * Each lookup throws if the id is absent or the view has the wrong type, so the layout must
 * contain all nine. The superclass constructor runs first and its unbind runs last, so its own
 * bindings bracket these.
 */
package com.peltanix.science.ui.me.virtual;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.internal.Utils;

import com.peltanix.science.R;
import com.peltanix.science.module.BaseActivity_ViewBinding;
import com.peltanix.science.widget.TitleView;

import de.hdodenhof.circleimageview.CircleImageView;

public class VirtualIdentityActivity_ViewBinding extends BaseActivity_ViewBinding {
    private VirtualIdentityActivity target;

    public VirtualIdentityActivity_ViewBinding(VirtualIdentityActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public VirtualIdentityActivity_ViewBinding(VirtualIdentityActivity target, View source) {
        super(target, source);

        this.target = target;

        // Lookups run in field order, and the first missing view stops binding with an exception,
        // leaving the later fields unset.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TitleView.class);
        target.mIvVirtualHead = Utils.findRequiredViewAsType(source, R.id.iv_virtual_head, "field 'mIvVirtualHead'", CircleImageView.class);
        target.mIvRealHead = Utils.findRequiredViewAsType(source, R.id.iv_real_head, "field 'mIvRealHead'", CircleImageView.class);
        target.mTvVirtualName = Utils.findRequiredViewAsType(source, R.id.tv_virtual_name, "field 'mTvVirtualName'", TextView.class);
        target.mTvRealName = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'mTvRealName'", TextView.class);
        target.mCvVirtual = Utils.findRequiredViewAsType(source, R.id.cv_virtual, "field 'mCvVirtual'", CardView.class);
        target.mCvReal = Utils.findRequiredViewAsType(source, R.id.cv_real, "field 'mCvReal'", CardView.class);
        target.mIvRight = Utils.findRequiredViewAsType(source, R.id.iv_right_drawable, "field 'mIvRight'", ImageView.class);
        target.mIvVirtual = Utils.findRequiredViewAsType(source, R.id.iv_virtual, "field 'mIvVirtual'", ImageView.class);
    }

    @Override
    public void unbind() {
        VirtualIdentityActivity target = this.target;
        // Calling unbind twice throws: the stored target is cleared before the fields, so the
        // second call finds null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mIvVirtualHead = null;
        target.mIvRealHead = null;
        target.mTvVirtualName = null;
        target.mTvRealName = null;
        target.mCvVirtual = null;
        target.mCvReal = null;
        target.mIvRight = null;
        target.mIvVirtual = null;

        super.unbind();
    }
}
