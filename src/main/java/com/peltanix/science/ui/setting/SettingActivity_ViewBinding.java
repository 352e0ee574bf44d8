/*
 * Binds SettingActivity's nine view fields to their layout ids, and sets them all back to null on
 * unbind.
 */
package com.peltanix.science.ui.setting;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.peltanix.science.R;
import com.peltanix.science.module.BaseActivity_ViewBinding;
import com.peltanix.science.widget.TitleView;

public class SettingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SettingActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * when this runs.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    // The base class binds its own views first, then this class binds the settings views.
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type. The message names
    // the field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TitleView.class);
    target.rlClearCache = Utils.findRequiredViewAsType(source, R.id.rl_clear_cache, "field 'rlClearCache'", RelativeLayout.class);
    target.rlLogoffAccount = Utils.findRequiredViewAsType(source, R.id.rl_logoff_account, "field 'rlLogoffAccount'", RelativeLayout.class);
    target.rlPhoneNumber = Utils.findRequiredViewAsType(source, R.id.rl_phone_number, "field 'rlPhoneNumber'", RelativeLayout.class);
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
    target.tvLogout = Utils.findRequiredViewAsType(source, R.id.tv_logout, "field 'tvLogout'", TextView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    target.mCbPush = Utils.findRequiredViewAsType(source, R.id.cb_push, "field 'mCbPush'", CheckBox.class);
    target.linearLine = Utils.findRequiredViewAsType(source, R.id.phone_line, "field 'linearLine'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // Unbinding is allowed once. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later call fails at the check above.
    this.target = null;

    // Setting every field to null means the activity keeps no references to these views after
    // unbind.
    target.tvTitle = null;
    target.rlClearCache = null;
    target.rlLogoffAccount = null;
    target.rlPhoneNumber = null;
    target.tvCache = null;
    target.tvLogout = null;
    target.tvPhoneNumber = null;
    target.mCbPush = null;
    target.linearLine = null;

    // The base binding is released last, the reverse of the order used when binding.
    super.unbind();
  }
}
