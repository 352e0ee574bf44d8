/*
 * Binds SearchAllActivity's view fields by looking up each id in a source view and casting it to
 * the field's type, and sets them all back to null on unbind. The one-argument constructor uses
 * the activity window's decor view as the source. unbind works once, and a second call throws
 * IllegalStateException.
 */
package com.peltanix.science.ui.search;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.peltanix.science.R;
import com.peltanix.science.module.BaseActivity_ViewBinding;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchAllActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null from construction until unbind, and it also serves as the flag that shows whether
   * unbind has already run.
   */
  private SearchAllActivity target;

  public SearchAllActivity_ViewBinding(SearchAllActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchAllActivity_ViewBinding(SearchAllActivity target, View source) {
    // The base class binds its own fields before this class binds the search screen's views.
    super(target, source);

    this.target = target;

    // Each lookup fails if the id is missing from the source or the view has a different type; the
    // quoted field name is used in that error.
    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.mSearchEt, "field 'mSearchEt'", EditText.class);
    target.mLinearCancle = Utils.findRequiredViewAsType(source, R.id.linear_cancle, "field 'mLinearCancle'", LinearLayout.class);
    target.mLinearClearText = Utils.findRequiredViewAsType(source, R.id.linear_clear_text, "field 'mLinearClearText'", LinearLayout.class);
    target.mLinearDeleteHistory = Utils.findRequiredViewAsType(source, R.id.linear_delete_history, "field 'mLinearDeleteHistory'", LinearLayout.class);
    target.mLinearHistory = Utils.findRequiredViewAsType(source, R.id.linear_history, "field 'mLinearHistory'", LinearLayout.class);
    target.mLinearInit = Utils.findRequiredViewAsType(source, R.id.linear_init, "field 'mLinearInit'", LinearLayout.class);
    target.mLinearResults = Utils.findRequiredViewAsType(source, R.id.linear_results, "field 'mLinearResults'", LinearLayout.class);
    target.mTagHistory = Utils.findRequiredViewAsType(source, R.id.mTagHistory, "field 'mTagHistory'", TagFlowLayout.class);
    target.mStlLabel = Utils.findRequiredViewAsType(source, R.id.stl_label, "field 'mStlLabel'", SlidingTabLayout.class);
    target.mVpLabel = Utils.findRequiredViewAsType(source, R.id.vp_label, "field 'mVpLabel'", ViewPager.class);
  }

  @Override
  public void unbind() {
    SearchAllActivity target = this.target;
    // A second unbind finds target already null and throws here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views after unbinding.
    target.mSearchEt = null;
    target.mLinearCancle = null;
    target.mLinearClearText = null;
    target.mLinearDeleteHistory = null;
    target.mLinearHistory = null;
    target.mLinearInit = null;
    target.mLinearResults = null;
    target.mTagHistory = null;
    target.mStlLabel = null;
    target.mVpLabel = null;

    // The base class bindings are released last, in the reverse order of the constructor.
    super.unbind();
  }
}
