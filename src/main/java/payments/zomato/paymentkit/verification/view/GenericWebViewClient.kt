package payments.zomato.paymentkit.verification.view

import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.webkit.HttpAuthHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.application.zomato.R
import com.library.zomato.ordering.utils.OrderingMiscUtils
import payments.zomato.molecules.PaymentsNoContentView
import payments.zomato.paymentkit.common.ApiClient

/**
 * Hides the loading overlay once a page finishes and leaves every other page event to the default
 * client.
 */
class GenericWebViewClient(val fragment: GenericWebViewFragment) : WebViewClient() {
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
    }

    /**
     * Every finished page hides the overlay, including redirects and error pages.
     */
    override fun onPageFinished(view: WebView?, url: String?) {
        fragment.fragmentView.findViewById<PaymentsNoContentView>(R.id.renamedweb_view_overlay).visibility =
            View.GONE
    }

    // Answers basic auth challenges from the payments host with the configured credentials
    override fun onReceivedHttpAuthRequest(
        view: WebView,
        handler: HttpAuthHandler,
        host: String,
        realm: String
    ) {
        // Credentials are supplied only when the challenging host is the host of the payments base
        // URL. The match is exact, ignoring case. Any other case falls back to the default handling,
        // which cancels the request.
        val environmentData = ApiClient.environmentData
        if (environmentData == null || !host.equals(
                Uri.parse(environmentData.paymentsBaseUrl).host, ignoreCase = true
            ) || environmentData.paymentsBasicAuth == null
        ) {
            super.onReceivedHttpAuthRequest(view, handler, host, realm)
        } else {
            val authPair =
                OrderingMiscUtils.decodeBasicAuth(environmentData.paymentsBasicAuth!!)
            // The decoded pair is used as username, then password.
            handler.proceed(authPair[0], authPair[1])
        }
    }

    /**
     * Returning false keeps every navigation inside this WebView.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        return false
    }
}
