/*
 * Binds the about-us screen's views into the activity's fields and routes taps on three rows to
 * its onClick. The constructor looks up each id under the root view, casts it to the field's type
 * and also keeps the three clickable rows, so unbind can detach their listeners. unbind clears
 * every field and listener, then lets the base binding clear its own.
 */
package com.peltanix.science.ui.aboutus;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltanix.science.R;
import com.peltanix.science.module.BaseActivity_ViewBinding;
import com.peltanix.science.widget.TitleView;

public class AboutUsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AboutUsActivity target;

  /**
   * Held only so unbind can remove the click listeners from the exact views they were set on.
   */
  private View viewrl_check_for_new_version;
  private View viewrl_user_agreement;
  private View viewrl_user_privacy_policy;

  public AboutUsActivity_ViewBinding(AboutUsActivity target) {
    // The activity's decor view is the search root, so ids anywhere in the window are found.
    this(target, target.getWindow().getDecorView());
  }

  public AboutUsActivity_ViewBinding(AboutUsActivity target, View source) {
    // The base binding fills the inherited fields first.
    super(target, source);

    this.target = target;

    View view;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TitleView.class);
    target.tvNewEdition = Utils.findRequiredViewAsType(source, R.id.tv_new_edition, "field 'tvNewEdition'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    // Required lookup: a missing id throws IllegalStateException, and its message quotes this
    // description.
    view = Utils.findRequiredView(source, R.id.rl_check_for_new_version, "field 'rlCheckForNewVersion' and method 'onClick'");
    target.rlCheckForNewVersion = Utils.castView(view, R.id.rl_check_for_new_version, "field 'rlCheckForNewVersion'", RelativeLayout.class);
    viewrl_check_for_new_version = view;
    // The debouncing listener swallows a second tap that arrives before the first has been
    // handled, so a double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three rows call the same onClick, which has to tell them apart by the view's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_agreement, "field 'rlUserAgreement' and method 'onClick'");
    target.rlUserAgreement = Utils.castView(view, R.id.rl_user_agreement, "field 'rlUserAgreement'", RelativeLayout.class);
    viewrl_user_agreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_privacy_policy, "field 'rlUserPrivacyPolicy' and method 'onClick'");
    target.rlUserPrivacyPolicy = Utils.castView(view, R.id.rl_user_privacy_policy, "field 'rlUserPrivacyPolicy'", RelativeLayout.class);
    viewrl_user_privacy_policy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AboutUsActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvNewEdition = null;
    target.tvVersion = null;
    target.rlCheckForNewVersion = null;
    target.rlUserAgreement = null;
    target.rlUserPrivacyPolicy = null;
    // Removing the listeners drops the views' references to the activity.
    viewrl_check_for_new_version.setOnClickListener(null);
    viewrl_check_for_new_version = null;
    viewrl_user_agreement.setOnClickListener(null);
    viewrl_user_agreement = null;
    viewrl_user_privacy_policy.setOnClickListener(null);
    viewrl_user_privacy_policy = null;

    super.unbind();
  }
}
