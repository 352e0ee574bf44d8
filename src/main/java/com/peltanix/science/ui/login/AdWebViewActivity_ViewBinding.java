/*
 * Looks up the ad activity's web view, title bar and progress bar by layout id and stores them in
 * the activity's fields, then clears those fields again on unbind; the base binding handles the
 * inherited views.
 */
package com.peltanix.science.ui.login;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import com.peltanix.science.R;
import com.peltanix.science.module.BaseActivity_ViewBinding;
import com.peltanix.science.widget.TitleView;

import im.delight.android.webview.AdvancedWebView;

public class AdWebViewActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AdWebViewActivity target;

  public AdWebViewActivity_ViewBinding(AdWebViewActivity target) {
    // With no explicit source, views are searched in the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AdWebViewActivity_ViewBinding(AdWebViewActivity target, View source) {
    super(target, source);

    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", AdvancedWebView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    AdWebViewActivity target = this.target;
    // Target is nulled below, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.titleView = null;
    target.progressBar = null;

    super.unbind();
  }
}
