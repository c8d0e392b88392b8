package com.library.zomato.ordering.webview

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.TextView
import com.application.zomato.testutil.awaitMain
import com.application.zomato.testutil.tap
import com.application.zomato.R
import com.application.zomato.routers.ShortlinkRouter
import com.application.zomato.tabbed.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A web page link opens the in-app web page, which loads the page; a failed load offers Retry. */
@RunWith(RobolectricTestRunner::class)
class WebPageTest {

    @Test
    fun theRoutersWebPageLinkLoadsThePageInTheAppsWebView() {
        val page = "https://www.app.example/terms_mobile.html"
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("zomato://webview?url=" + Uri.encode(page) + "&header_title=Terms"))
        val router = Robolectric.buildActivity(ShortlinkRouter::class.java, link).setup().get()
        val opened = generateSequence { shadowOf(router).nextStartedActivity }
            .single { it.component?.className != HomeActivity::class.java.name }

        val activity = Robolectric.buildActivity(WebViewActivity::class.java, opened).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val webView = activity.findViewById<ZomatoWebView>(R.id.zomato_web_view)
        assertEquals(page, shadowOf(webView).lastLoadedUrl)

        // The engine (a stand-in here) starts the page and fails to reach it: the page's error shows, its Retry
        // with room below the bar, and a finger on Retry loads the page again, which then shows.
        val engine = shadowOf(webView).webViewClient
        engine.onPageStarted(webView, page, null)
        engine.onReceivedError(webView, object : WebResourceRequest {
            override fun getUrl() = Uri.parse(page)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }, object : WebResourceError() {
            override fun getErrorCode() = WebViewClient.ERROR_HOST_LOOKUP
            override fun getDescription(): CharSequence = "net::ERR_NAME_NOT_RESOLVED"
        })
        awaitMain { true }
        fun shown(text: String) = views(activity.window.decorView).filterIsInstance<TextView>().single { it.text.toString() == text }
        val bar = activity.findViewById<View>(R.id.toolbar_layout)
        for (v in listOf(shown(activity.getString(R.string.something_went_wrong_generic)), shown("Retry"))) {
            val at = IntArray(2).also { v.getLocationInWindow(it) }
            assertTrue(v.isShown && at[1] >= bar.height && at[1] + v.height <= 470)
        }
        val overlay = activity.findViewById<View>(R.id.nitro_overlay)
        tap(activity, shown("Retry"))
        // The page loads again under the loader.
        assertTrue(views(overlay).single { it is ProgressBar }.isShown && !shown("Retry").isShown)
        assertEquals(page, shadowOf(webView).lastLoadedUrl)
        engine.onPageFinished(webView, page)
        awaitMain { true }
        assertEquals(View.VISIBLE to View.GONE, webView.visibility to overlay.visibility)

        // The page's back arrow, over the page, is laid out with room and takes the user back.
        val back = activity.findViewById<View>(R.id.back_icon)
        assertTrue(back.isShown && back.height > 0)
        tap(activity, back)
        assertTrue(activity.isFinishing)
    }

    private fun views(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()
}
