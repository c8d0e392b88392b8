package payments.zomato.paymentkit.webview

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import payments.zomato.paymentkit.base.PaymentBaseActivity

/**
 * The payment page of a provider (a wallet's linking page, a bank's redirection page) in a web view. It
 * opens "checkout_url"; once the page sends the user on to "response_url" the provider is done, and the
 * screen closes with RESULT_OK and that final url under "response_url" (the caller then asks the payments
 * server how the payment ended). Back closes it with RESULT_CANCELED. "activate_zoomed_out_view" shows the
 * page zoomed out to its full width.
 */
class PaymentWebviewActivity : PaymentBaseActivity() {

    companion object {
        const val CHECKOUT_URL = "checkout_url"
        const val RESPONSE_URL = "response_url"
        const val ACTIVATE_ZOOMED_OUT_VIEW = "activate_zoomed_out_view"
    }

    private var responseUrl: String = ""
    private var finished = false

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val checkoutUrl = intent.extras?.getString(CHECKOUT_URL).orEmpty()
        responseUrl = intent.extras?.getString(RESPONSE_URL).orEmpty()
        val zoomedOut = intent.extras?.getBoolean(ACTIVATE_ZOOMED_OUT_VIEW, false) ?: false

        val webView = WebView(this)
        webView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        if (zoomedOut) {
            webView.settings.loadWithOverviewMode = true
            webView.settings.useWideViewPort = true
        }
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean =
                onUrl(request?.url?.toString())

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                onUrl(url)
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

    /** Closes the screen with [url] when it is the response url; true when it did. */
    private fun onUrl(url: String?): Boolean {
        if (finished || url == null || responseUrl.isBlank() || !url.startsWith(responseUrl)) return false
        finished = true
        setResult(RESULT_OK, Intent().putExtra(RESPONSE_URL, url))
        finish()
        return true
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        setResult(RESULT_CANCELED)
        finish()
    }
}
