package com.peltanix.science.ui.article;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Client of the article content: once the page is loaded, each image is given a tap that hands
 * it, with all the page's images, to the "imagelistener" bridge (MJavascriptInterface).
 */
public class MyWebViewClient extends WebViewClient {

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        view.getSettings().setJavaScriptEnabled(true);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        view.getSettings().setJavaScriptEnabled(true);
        super.onPageFinished(view, url);
        // Runs once the page has finished, so its img elements exist. Images added later get no
        // handler.
        addImageClickListener(view);
    }

    private void addImageClickListener(WebView webView) {
        // Each onclick sends the whole page's image list plus its own index. The inner function
        // fixes k per image; a bare j would give every image objs.length.
        webView.loadUrl("javascript:(function(){"
                + "var objs = document.getElementsByTagName(\"img\");"
                + "var urls = [];"
                + "for (var i = 0; i < objs.length; i++) { urls.push(objs[i].src); }"
                + "for (var j = 0; j < objs.length; j++) {"
                + "  (function(k){ objs[k].onclick = function(){ window.imagelistener.openImage(urls.join(\"\\n\"), k); }; })(j);"
                + "}"
                + "})()");
    }
}
