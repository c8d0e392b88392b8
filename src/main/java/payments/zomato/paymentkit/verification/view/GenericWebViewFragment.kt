package payments.zomato.paymentkit.verification.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.Fragment
import com.application.zomato.R
import payments.zomato.molecules.PaymentsNoContentView
import java.io.Serializable

/**
 * Shows one web page (a bank's or wallet's terms, for example) inside the payment flow. The page
 * comes from the [InstructionIM] in the "init_model" argument. A loader covers the page until
 * [GenericWebViewClient] reports that it has finished.
 */
class GenericWebViewFragment : Fragment() {

    /** What to show: the page at [url]. */
    data class InstructionIM(val url: String?) : Serializable

    /** The fragment's root view, set when the view is created. */
    lateinit var fragmentView: View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        fragmentView = inflater.inflate(R.layout.payments_fragment_generic_web_view, container, false)
        return fragmentView
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        @Suppress("DEPRECATION")
        val initModel = arguments?.getSerializable("init_model") as? InstructionIM
        val url = initModel?.url
        val overlay = view.findViewById<PaymentsNoContentView>(R.id.renamedweb_view_overlay)
        val webView = view.findViewById<WebView>(R.id.zomato_web_view)
        if (url.isNullOrBlank()) {
            // Nothing to load: the overlay shows the error state instead of an endless loader.
            overlay.showError()
            return
        }
        overlay.showLoading()
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = GenericWebViewClient(this)
        webView.loadUrl(url)
    }
}
