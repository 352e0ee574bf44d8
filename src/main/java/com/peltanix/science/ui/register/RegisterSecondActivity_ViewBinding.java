/*
 * Fills the next button, identity list and title bar fields of `RegisterSecondActivity` from a
 * source view, and nulls them in `unbind`. With the one-argument constructor, lookups run against
 * the window's decor view. A missing id or a view of the wrong class throws, and the message names
 * the field. A second `unbind` throws because `target` is already null.
 */
package com.peltanix.science.ui.register;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.peltanix.science.R;
import com.peltanix.science.module.BaseActivity_ViewBinding;
import com.peltanix.science.widget.TitleView;

public class RegisterSecondActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RegisterSecondActivity target;

  public RegisterSecondActivity_ViewBinding(RegisterSecondActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterSecondActivity_ViewBinding(RegisterSecondActivity target, View source) {
    // The base class binds first here, and unbinds last at the end of `unbind`.
    super(target, source);

    this.target = target;

    target.mTvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'mTvNext'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_layout, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TitleView.class);
  }

  @Override
  public void unbind() {
    RegisterSecondActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNext = null;
    target.mRecyclerView = null;
    target.mTvTitle = null;

    super.unbind();
  }
}
