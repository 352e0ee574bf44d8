/*
 * Binds the recommended fragment's web view and its swipe-to-refresh wrapper from the fragment's
 * view, and clears both on unbind.
 */
package com.peltanix.science.ui.communication;

import android.view.View;
import android.webkit.WebView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.peltanix.science.R;
import com.peltanix.science.module.BaseFragment_ViewBinding;

public class RecommendedFragment_ViewBinding extends BaseFragment_ViewBinding {
  private RecommendedFragment target;

  public RecommendedFragment_ViewBinding(RecommendedFragment target, View source) {
    super(target, source);

    this.target = target;

    // Both lookups are required; the layout must hold a WebView under wv and a SwipeRefreshLayout
    // under swipe.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv, "field 'mWebView'", WebView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    RecommendedFragment target = this.target;
    // Throws when unbound twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mSwipeRefreshLayout = null;

    super.unbind();
  }
}
