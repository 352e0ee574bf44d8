/*
 * Connects NoteAndMinutesActivity's seven view fields to the views of its layout and clears them
 * again. The constructor looks up every field by id and checks its type. unbind must come after
 * that and may run only once.
 */
package com.peltanix.science.ui.note;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.peltanix.science.R;
import com.peltanix.science.module.BaseActivity_ViewBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class NoteAndMinutesActivity_ViewBinding extends BaseActivity_ViewBinding {
  private NoteAndMinutesActivity target;

  public NoteAndMinutesActivity_ViewBinding(NoteAndMinutesActivity target) {
    // Without an explicit root, views are searched in the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public NoteAndMinutesActivity_ViewBinding(NoteAndMinutesActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view has another
    // type, so every id here must exist in the layout.
    target.mLinearBack = Utils.findRequiredViewAsType(source, R.id.linear_back, "field 'mLinearBack'", LinearLayout.class);
    target.mLinearDownUp = Utils.findRequiredViewAsType(source, R.id.linear_down_up, "field 'mLinearDownUp'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvDownUp = Utils.findRequiredViewAsType(source, R.id.iv_down_up, "field 'mIvDownUp'", ImageView.class);
    target.mLinearAddNotes = Utils.findRequiredViewAsType(source, R.id.linear_add_notes, "field 'mLinearAddNotes'", LinearLayout.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_layout, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NoteAndMinutesActivity target = this.target;
    // target is nulled on the first call, so a second unbind fails here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views, so they can be collected
    // even while the activity object is still referenced.
    target.mLinearBack = null;
    target.mLinearDownUp = null;
    target.mTvTitle = null;
    target.mIvDownUp = null;
    target.mLinearAddNotes = null;
    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;

    super.unbind();
  }
}
