/*
 * Binds the activity's five view fields to views found by id and clears them on unbind. The
 * one-argument constructor searches the window's decor view, which holds the activity's whole
 * content.
 */
package com.peltanix.science.ui.contacts.message;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.peltanix.science.R;
import com.peltanix.science.module.BaseActivity_ViewBinding;
import com.tencent.qcloud.tim.uikit.component.indexlib.IndexBar.widget.IndexBar;

public class FriendsListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FriendsListActivity target;

  public FriendsListActivity_ViewBinding(FriendsListActivity target) {
    // The decor view is the root that contains the activity's inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  public FriendsListActivity_ViewBinding(FriendsListActivity target, View source) {
    super(target, source);

    this.target = target;

    // Required lookup: a missing id or a view of another class throws at bind time, naming the
    // quoted field.
    target.mLlBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'mLlBack'", LinearLayout.class);
    target.mTvFriendsNum = Utils.findRequiredViewAsType(source, R.id.tv_friends_num, "field 'mTvFriendsNum'", TextView.class);
    target.mTvSideBarHint = Utils.findRequiredViewAsType(source, R.id.tvSideBarHint, "field 'mTvSideBarHint'", TextView.class);
    target.mRecyclerFriends = Utils.findRequiredViewAsType(source, R.id.recycler_friends, "field 'mRecyclerFriends'", RecyclerView.class);
    target.mIndexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'mIndexBar'", IndexBar.class);
  }

  @Override
  public void unbind() {
    FriendsListActivity target = this.target;
    // A second unbind is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlBack = null;
    target.mTvFriendsNum = null;
    target.mTvSideBarHint = null;
    target.mRecyclerFriends = null;
    target.mIndexBar = null;

    super.unbind();
  }
}
