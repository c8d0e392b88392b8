package payments.zomato.paymentkit.webview

import android.os.Handler
import android.os.Looper
import android.webkit.WebView
import com.zomato.crystal.view.CrystalUiRunnable
import java.lang.ref.WeakReference

/**
 * Talks back to a payment page shown in [webView]: scripts for the page run in it on the main
 * thread. The web view is held weakly, so a closed page is not kept alive and its scripts are
 * dropped.
 */
class PaymentWebViewBridge(webView: WebView) {

    val webViewReference: WeakReference<WebView>? = WeakReference(webView)

    private val mainHandler = Handler(Looper.getMainLooper())

    /** Runs [script] (a "javascript:" url) in the page. */
    fun sendToPage(script: String) {
        mainHandler.post(CrystalUiRunnable(this, 7, script))
    }
}
