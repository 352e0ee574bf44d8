package com.peltanix.science.module.article

import android.content.Context
import android.content.Intent
import android.webkit.WebViewClient
import com.peltanix.science.R
import com.peltanix.science.base.BaseActivity
import com.peltanix.science.base.EmptyModel
import com.peltanix.science.databinding.ActivityWebBinding
import com.fenvenix.http.INTENT_DATA
import com.fenvenix.http.INTENT_ID

/**
 * Shows a web page in the app (the user agreement, the privacy policy, a link of a dynamic) under
 * its title.
 */
class WebActivity : BaseActivity<EmptyModel, ActivityWebBinding>() {

    companion object {
        fun to(context: Context, url: String?, title: String = "") {
            context.startActivity(
                Intent(context, WebActivity::class.java)
                    .putExtra(INTENT_ID, url)
                    .putExtra(INTENT_DATA, title)
            )
        }
    }

    override fun getContentId() = R.layout.activity_web

    override fun init() {
        dataBinding.titleView.setTitle(intent.getStringExtra(INTENT_DATA) ?: "")
        dataBinding.webView.settings.javaScriptEnabled = true
        dataBinding.webView.webViewClient = WebViewClient()
    }

    override fun load() {
        dataBinding.webView.loadUrl(intent.getStringExtra(INTENT_ID) ?: "")
    }
}
