/*
 * Hosts an AdvancedWebView with JavaScript and DOM storage on and a progress bar fed by a
 * WebChromeClient. The title bar shows or hides by the intent_type extra. The page loads once in
 * initViews, and the view is destroyed before the activity.
 */
package com.peltanix.science.ui.login;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.peltanix.science.R;
import com.peltanix.science.module.BaseActivity;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.widget.TitleView;

import im.delight.android.webview.AdvancedWebView;

/**
 * Web page of the Java screens (agreements, paper sources, shared files): loads intent_url under
 * the title intent_title; intent_type 1 hides the title bar.
 */
public class WebViewActivity extends BaseActivity<IBasePresenter> implements AdvancedWebView.Listener {

    /**
     * Extra keys read in initViews; callers set them on the starting intent.
     */
    public static final String INTENT_TITLE = "intent_title";
    public static final String INTENT_URL = "intent_url";
    public static final String INTENT_TYPE = "intent_type";

    @BindView(R.id.webView)
    AdvancedWebView webView;
    @BindView(R.id.title_view)
    TitleView titleView;
    @BindView(R.id.pb_bar)
    ProgressBar progressBar;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initViews() {
        String url = getIntent().getStringExtra(INTENT_URL);
        // Any type other than 1, including the default 0, shows the title bar with intent_title.
        int type = getIntent().getIntExtra(INTENT_TYPE, 0);
        if (type == 1) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setTitle(getIntent().getStringExtra(INTENT_TITLE));
        }
        titleView.setOnBackClickListener(v -> finish());
        // Registers this activity for the AdvancedWebView page events below.
        webView.setListener(this, this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At 100 the bar hides; any lower value shows it again, so a new load shows it.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }
        });
        webView.loadUrl(url);
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Destroyed before super.onDestroy so the web view is torn down while the activity is
            // still alive.
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPageStarted(String url, Bitmap favicon) {

    }

    @Override
    public void onPageFinished(String url) {

    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {

    }

    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent) {

    }

    @Override
    public void onExternalPageRequest(String url) {

    }
}
