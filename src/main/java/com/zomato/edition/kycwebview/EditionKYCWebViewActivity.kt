package com.zomato.edition.kycwebview

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity

/**
 * The KYC partner's page in a web view: it opens "checkout_url" under the title "title", and once
 * the page sends the user on to "listen_url" the KYC step is done and the screen closes with
 * RESULT_OK (the edition page that opened it then refreshes its status). Back closes it with
 * RESULT_CANCELED.
 */
class EditionKYCWebViewActivity : AppCompatActivity() {

    private var listenUrl: String = ""
    private var finished = false

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val checkoutUrl = intent.getStringExtra(KEY_CHECKOUT_URL).orEmpty()
        listenUrl = intent.getStringExtra(KEY_LISTEN_URL).orEmpty()
        intent.getStringExtra(KEY_TITLE)?.let { title = it }

        val webView = WebView(this).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean =
                    onUrl(request?.url?.toString())

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    onUrl(url)
                }
            }
        }
        setContentView(webView)
        if (checkoutUrl.isBlank()) {
            setResult(RESULT_CANCELED)
            finish()
            return
        }
        webView.loadUrl(checkoutUrl)
    }

    /** Closes the screen when [url] is the listen url; true when it did. */
    private fun onUrl(url: String?): Boolean {
        if (finished || url == null || listenUrl.isBlank() || !url.startsWith(listenUrl)) return false
        finished = true
        setResult(RESULT_OK)
        finish()
        return true
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        setResult(RESULT_CANCELED)
        finish()
    }

    companion object {
        const val KEY_CHECKOUT_URL = "checkout_url"
        const val KEY_LISTEN_URL = "listen_url"
        const val KEY_TITLE = "title"
    }
}
