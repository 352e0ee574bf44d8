/*
 * Binds the three views of MyFollowActivity's layout into its fields and clears them again on
 * unbind, on top of the base activity binding. Binding happens in the constructor, and unbind may
 * run only once.
 */
package com.peltanix.science.ui.follow;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.peltanix.science.R;
import com.peltanix.science.module.BaseActivity_ViewBinding;
import com.peltanix.science.widget.TitleView;

public class MyFollowActivity_ViewBinding extends BaseActivity_ViewBinding {

    private MyFollowActivity target;

    public MyFollowActivity_ViewBinding(MyFollowActivity target) {
        // With no root given, the views are looked up under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public MyFollowActivity_ViewBinding(MyFollowActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the given type, and the
        // message names the field.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TitleView.class);
        target.mStlCollect = Utils.findRequiredViewAsType(source, R.id.stl_collect, "field 'mStlCollect'", SlidingTabLayout.class);
        target.mVpCollect = Utils.findRequiredViewAsType(source, R.id.vp_collect, "field 'mVpCollect'", ViewPager.class);
    }

    @Override
    public void unbind() {
        MyFollowActivity target = this.target;
        // A second unbind fails here because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mStlCollect = null;
        target.mVpCollect = null;

        super.unbind();
    }
}
