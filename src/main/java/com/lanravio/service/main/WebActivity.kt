package com.lanravio.service.main

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import com.lanravio.service.base.activity.BaseActivity
import com.tikbooster.fans.follower.like.app.R

/**
 * Shows the page of the "url" extra inside the app, under the "title" extra.
 */
open class WebActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web)
        findViewById<TextView>(R.id.web_title).text = intent.getStringExtra("title") ?: ""
        findViewById<View>(R.id.web_back).setOnClickListener { onBackPressed() }
        val web = findViewById<WebView>(R.id.web_view)
        web.settings.javaScriptEnabled = true
        web.webViewClient = WebViewClient()
        intent.getStringExtra("url")?.let { web.loadUrl(it) }
    }
}
