package com.library.zomato.ordering.webview

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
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

/** A web page link opens the in-app web page, which loads the page. */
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
        // The page's back arrow, over the page, is laid out with room and takes the user back.
        val back = activity.findViewById<View>(R.id.back_icon)
        assertTrue(back.isShown && back.height > 0)
        back.performClick()
        assertTrue(activity.isFinishing)
    }
}
