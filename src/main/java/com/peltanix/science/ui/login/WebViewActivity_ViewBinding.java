/*
 * Binds the web view screen's three views by id into the activity's fields and clears them again
 * on unbind, chaining to the base binding for the inherited fields.
 */
package com.peltanix.science.ui.login;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import com.peltanix.science.R;
import com.peltanix.science.module.BaseActivity_ViewBinding;
import com.peltanix.science.widget.TitleView;

import im.delight.android.webview.AdvancedWebView;

public class WebViewActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WebViewActivity target;

  public WebViewActivity_ViewBinding(WebViewActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    super(target, source);

    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", AdvancedWebView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    // unbind works once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.titleView = null;
    target.progressBar = null;

    super.unbind();
  }
}
