/*
 * Binds the title bar view to GroupChatMessageActivity.mTvTitle and clears it on unbind, on top of
 * the base activity's bindings.
 */
package com.peltanix.science.ui.me.groupChat;

import android.view.View;

import butterknife.internal.Utils;

import com.peltanix.science.R;
import com.peltanix.science.module.BaseActivity_ViewBinding;
import com.peltanix.science.widget.TitleView;

public class GroupChatMessageActivity_ViewBinding extends BaseActivity_ViewBinding {
  private GroupChatMessageActivity target;

  public GroupChatMessageActivity_ViewBinding(GroupChatMessageActivity target) {
    // With no explicit view given, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public GroupChatMessageActivity_ViewBinding(GroupChatMessageActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if tv_title is missing or is not a TitleView.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TitleView.class);
  }

  @Override
  public void unbind() {
    GroupChatMessageActivity target = this.target;
    // A second unbind throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;

    // Clears this class's field before the base class releases its own bindings.
    super.unbind();
  }
}
