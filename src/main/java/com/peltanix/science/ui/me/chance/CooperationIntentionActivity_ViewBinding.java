/*
 * Binds the activity's title view, tag grid and right-hand text to their ids under a root view,
 * and sets them to null on unbind.
 */
package com.peltanix.science.ui.me.chance;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.peltanix.science.R;
import com.peltanix.science.module.BaseActivity_ViewBinding;
import com.peltanix.science.widget.TitleView;

public class CooperationIntentionActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CooperationIntentionActivity target;

  public CooperationIntentionActivity_ViewBinding(CooperationIntentionActivity target) {
    // The root defaults to the window's decor view, so binding must come after the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  public CooperationIntentionActivity_ViewBinding(CooperationIntentionActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TitleView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_layout, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
  }

  @Override
  public void unbind() {
    CooperationIntentionActivity target = this.target;
    // Unbinding twice throws, since the target reference is cleared the first time.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTvTitle = null;
    target.mRecyclerView = null;
    target.mTvRight = null;

    super.unbind();
  }
}
