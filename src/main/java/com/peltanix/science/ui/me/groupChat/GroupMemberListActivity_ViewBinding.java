/*
 * Connects GroupMemberListActivity's title bar and member list to views by id, and clears both on
 * unbind. The base binding is applied first and released last.
 */
package com.peltanix.science.ui.me.groupChat;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.peltanix.science.R;
import com.peltanix.science.module.BaseActivity_ViewBinding;
import com.peltanix.science.widget.TitleView;

public class GroupMemberListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private GroupMemberListActivity target;

  public GroupMemberListActivity_ViewBinding(GroupMemberListActivity target) {
    // The window's decor view is the search root when only the activity is given.
    this(target, target.getWindow().getDecorView());
  }

  public GroupMemberListActivity_ViewBinding(GroupMemberListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TitleView.class);
    // Throws if recycler_view is missing or is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GroupMemberListActivity target = this.target;
    // After the first unbind target is null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRecyclerView = null;

    super.unbind();
  }
}
