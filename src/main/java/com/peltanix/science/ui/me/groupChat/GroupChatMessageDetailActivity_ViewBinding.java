/*
 * Binds GroupChatMessageDetailActivity's back area, title, count label and more area to views by
 * id, and nulls them on unbind. The base binding is applied first and released last.
 */
package com.peltanix.science.ui.me.groupChat;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.peltanix.science.R;
import com.peltanix.science.module.BaseActivity_ViewBinding;

public class GroupChatMessageDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private GroupChatMessageDetailActivity target;

  public GroupChatMessageDetailActivity_ViewBinding(GroupChatMessageDetailActivity target) {
    // Uses the activity window's decor view as the root when none is passed.
    this(target, target.getWindow().getDecorView());
  }

  public GroupChatMessageDetailActivity_ViewBinding(GroupChatMessageDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // linear_back and linear_more must be LinearLayouts, or the lookup throws.
    target.mLinearBack = Utils.findRequiredViewAsType(source, R.id.linear_back, "field 'mLinearBack'", LinearLayout.class);
    // Here tv_title is bound as a TextView.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    target.mLinearMore = Utils.findRequiredViewAsType(source, R.id.linear_more, "field 'mLinearMore'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GroupChatMessageDetailActivity target = this.target;
    // Repeating unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinearBack = null;
    target.mTvTitle = null;
    target.mTvCount = null;
    target.mLinearMore = null;

    // The base binding is released after this class's fields.
    super.unbind();
  }
}
