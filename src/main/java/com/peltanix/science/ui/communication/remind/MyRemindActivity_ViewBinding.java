/*
 * Finds the tab strip, pager and title bar of MyRemindActivity by id in a source view and assigns
 * them to the activity's fields. On unbind it sets those fields to null before the base class
 * unbinds.
 */
package com.peltanix.science.ui.communication.remind;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.peltanix.science.R;
import com.peltanix.science.module.BaseActivity_ViewBinding;
import com.peltanix.science.widget.TitleView;

public class MyRemindActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyRemindActivity target;

  @UiThread
  public MyRemindActivity_ViewBinding(MyRemindActivity target) {
    // The decor view covers the whole window, so any view in the activity's layout can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyRemindActivity_ViewBinding(MyRemindActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mStlLabel = Utils.findRequiredViewAsType(source, R.id.stl_label, "field 'mStlLabel'", SlidingTabLayout.class);
    target.mVpLabel = Utils.findRequiredViewAsType(source, R.id.vp_label, "field 'mVpLabel'", ViewPager.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TitleView.class);
  }

  @Override
  public void unbind() {
    MyRemindActivity target = this.target;
    // Calling unbind twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStlLabel = null;
    target.mVpLabel = null;
    target.mTvTitle = null;

    super.unbind();
  }
}
