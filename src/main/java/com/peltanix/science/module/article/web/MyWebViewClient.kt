package com.peltanix.science.module.article.web

import android.app.Activity
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.peltanix.science.module.article.WebActivity

/**
 * Client of the detail pages' content web views: the content is inline HTML, so a link tapped in
 * it is opened in WebActivity instead of replacing the content.
 */
class MyWebViewClient(private val activity: Activity) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        if (url.isNullOrEmpty()) return false
        WebActivity.to(activity, url)
        return true
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        return shouldOverrideUrlLoading(view, request?.url?.toString())
    }
}
