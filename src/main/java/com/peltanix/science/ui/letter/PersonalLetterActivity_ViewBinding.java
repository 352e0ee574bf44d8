/*
 * Connects the letter list activity's view fields to views found by id in its layout, and clears
 * them again on unbind.
 */
package com.peltanix.science.ui.letter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.peltanix.science.R;
import com.peltanix.science.module.BaseActivity_ViewBinding;
import com.peltanix.science.widget.TitleView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class PersonalLetterActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PersonalLetterActivity target;

  public PersonalLetterActivity_ViewBinding(PersonalLetterActivity target) {
    // When no root view is given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public PersonalLetterActivity_ViewBinding(PersonalLetterActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup requires a view with this id and type; the string names the field in the failure
    // message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_layout, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TitleView.class);
  }

  @Override
  public void unbind() {
    PersonalLetterActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
    target.mTvTitle = null;

    // This class clears its own fields before the base class clears its fields.
    super.unbind();
  }
}
