/*
 * Butter Knife binding for MainActivity: the constructor looks up each tab, contacts and message
 * view by id in the given root and stores it on the activity's fields, and unbind nulls them again
 * before the base binding clears its own. Build it after the content view is set, since a required
 * view that is absent fails the lookup.
 */
package com.peltanix.science;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.peltanix.science.module.BaseActivity_ViewBinding;

public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    // The one-argument form binds against the window's decor view, so it covers the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mTvTabFound = Utils.findRequiredViewAsType(source, R.id.tv_tab_found, "field 'mTvTabFound'", TextView.class);
    target.mTvTabTool = Utils.findRequiredViewAsType(source, R.id.tv_tab_tool, "field 'mTvTabTool'", TextView.class);
    target.mTvTabContacts = Utils.findRequiredViewAsType(source, R.id.tv_tab_contacts, "field 'mTvTabContacts'", TextView.class);
    target.mTvTabMe = Utils.findRequiredViewAsType(source, R.id.tv_tab_me, "field 'mTvTabMe'", TextView.class);
    target.mLlContactsTop = Utils.findRequiredViewAsType(source, R.id.ll_contacts_top, "field 'mLlContactsTop'", LinearLayout.class);
    target.mTvChance = Utils.findRequiredViewAsType(source, R.id.tv_chance, "field 'mTvChance'", TextView.class);
    target.mTvTalents = Utils.findRequiredViewAsType(source, R.id.tv_talents, "field 'mTvTalents'", TextView.class);
    target.mLlMessage = Utils.findRequiredViewAsType(source, R.id.ll_message, "field 'mLlMessage'", LinearLayout.class);
    target.mTvMessageNum = Utils.findRequiredViewAsType(source, R.id.tv_message_num, "field 'mTvMessageNum'", TextView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Because target is cleared below, a second unbind finds it null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTabFound = null;
    target.mTvTabTool = null;
    target.mTvTabContacts = null;
    target.mTvTabMe = null;
    target.mLlContactsTop = null;
    target.mTvChance = null;
    target.mTvTalents = null;
    target.mLlMessage = null;
    target.mTvMessageNum = null;

    // The base class runs last, after this level's fields are released.
    super.unbind();
  }
}
