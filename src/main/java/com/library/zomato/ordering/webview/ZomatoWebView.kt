package com.library.zomato.ordering.webview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.zomato.android.zcommons.scrollView.OnScrollChangedCallback

/**
 * The app's web view. Every url it loads carries the headers set with setHeaders, page events go
 * to the WebViewUrlListener given with setWebViewDelegate, and scrolling is reported to the
 * OnScrollChangedCallback.
 */
class ZomatoWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WebView(context, attrs, defStyleAttr) {

    private var onScrollChangedCallback: OnScrollChangedCallback? = null
    private var webViewDelegate: WebViewUrlListener? = null
    private var headers: HashMap<String, String> = HashMap()

    init {
        @SuppressLint("SetJavaScriptEnabled")
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                return webViewDelegate?.shouldHandleUrl(request?.url?.toString()) ?: false
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                webViewDelegate?.showLoadingOverlay()
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                webViewDelegate?.onPageFinished2(url)
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                // Failures of sub-resources (images, scripts) do not fail the page.
                if (request?.isForMainFrame == true) {
                    webViewDelegate?.onLoadFailed()
                }
            }
        }
    }

    fun setOnScrollChangedCallback(callback: OnScrollChangedCallback?) {
        onScrollChangedCallback = callback
    }

    fun setWebViewDelegate(delegate: WebViewUrlListener?) {
        webViewDelegate = delegate
    }

    /**
     * The headers sent with every load. The map is live: changes to it apply to the next load.
     */
    fun getHeaders(): HashMap<String, String> = headers

    fun setHeaders(headers: HashMap<String, String>?) {
        this.headers = headers ?: HashMap()
    }

    override fun loadUrl(url: String) {
        super.loadUrl(url, headers)
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        onScrollChangedCallback?.onScrollChanged(l, t)
    }
}
