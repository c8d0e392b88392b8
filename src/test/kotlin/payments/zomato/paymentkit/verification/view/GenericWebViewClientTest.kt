/*
 * Opens the payment web fragment under Robolectric with an init model URL and checks that the
 * WebView loaded that URL. It then calls the installed WebViewClient directly. On page finish, the
 * loader overlay must hide. For basic-auth challenges, the client answers from the credentials
 * held in the static ApiClient.environmentData, and only for that base URL's host. The tear-down
 * clears that static, so credentials set here never reach other tests.
 */
package payments.zomato.paymentkit.verification.view

import android.os.Bundle
import android.util.Base64
import android.view.View
import android.webkit.HttpAuthHandler
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import com.application.zomato.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import payments.zomato.commons.model.EnvironmentData
import payments.zomato.paymentkit.common.ApiClient

@RunWith(RobolectricTestRunner::class)
class GenericWebViewClientTest {

    @After
    fun reset() {
        // environmentData is a static field that this test writes, so it is reset after every
        // test; otherwise a later test would start with this test's credentials.
        ApiClient.environmentData = null
    }

    /** Records how the page's basic-auth challenge was answered. */
    private class Answer : HttpAuthHandler() {
        var given: Pair<String, String>? = null
        var cancelled = false
        /**
         * Both fields keep their defaults until the client calls proceed or cancel. That lets a
         * check tell an answered challenge from a refused one, and either from a challenge that
         * was never touched.
         */
        override fun proceed(username: String, password: String) { given = username to password }
        override fun cancel() { cancelled = true }
    }

    @Test
    fun thePaymentTermsPageDropsItsLoaderAndOnlyThePaymentsHostGetsCredentials() {
        // Opened as the touch-points screen opens the terms link.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = GenericWebViewFragment().apply {
            arguments = Bundle().apply { putSerializable("init_model", GenericWebViewFragment.InstructionIM("https://pay.example.test/terms")) }
        }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val webView = fragment.fragmentView.findViewById<WebView>(R.id.zomato_web_view)
        val overlay = fragment.fragmentView.findViewById<View>(R.id.renamedweb_view_overlay)
        assertEquals("https://pay.example.test/terms", shadowOf(webView).lastLoadedUrl)
        // The client is taken from the shadow and called by hand, so neither a real page load nor
        // a network connection is needed to drive its callbacks.
        val client = shadowOf(webView).webViewClient
        client.onPageFinished(webView, "https://pay.example.test/terms")
        assertEquals(View.GONE, overlay.visibility)

        // The header value is "Basic " followed by the Base64 of user:password. The password
        // itself holds a colon, and the expected pair shows that only the first colon splits:
        // "merchant" and "s3:cret".
        ApiClient.environmentData = EnvironmentData("https://pay.example.test/",
            "Basic " + Base64.encodeToString("merchant:s3:cret".toByteArray(), Base64.NO_WRAP))
        val payments = Answer().also { client.onReceivedHttpAuthRequest(webView, it, "pay.example.test", "payments") }
        assertEquals("merchant" to "s3:cret", payments.given)

        // A sibling host and the bare parent domain both get cancel() and no credentials. Only the
        // host of the base URL, pay.example.test, gets the pair.
        val other = Answer().also { client.onReceivedHttpAuthRequest(webView, it, "bank.example.test", "bank") }
        assertEquals(null to true, other.given to other.cancelled)
        val parent = Answer().also { client.onReceivedHttpAuthRequest(webView, it, "example.test", "site") }
        assertEquals(null to true, parent.given to parent.cancelled)

        // Here EnvironmentData is built without the auth value, so even the payments host's
        // challenge is cancelled.
        ApiClient.environmentData = EnvironmentData("https://pay.example.test/")
        val noAuth = Answer().also { client.onReceivedHttpAuthRequest(webView, it, "pay.example.test", "payments") }
        assertEquals(null to true, noAuth.given to noAuth.cancelled)
    }
}
