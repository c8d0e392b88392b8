/*
 * Each test turns a link into a VIEW intent, checks through the package manager that the manifest
 * sends it to ShortlinkRouter, and then runs the router under Robolectric to see which activities
 * it starts. The route helper idles the main looper, requires the router to have finished, and
 * drains every intent the router queued. Tests compare class names, ignoring HomeActivity where it
 * is started alongside the target. The UPI link is polled instead, because its page is not yet
 * queued when setup returns. Links the router does not recognise must lead to Splash, or to a
 * toast with nothing started.
 */
package com.application.zomato.routers

import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.application.zomato.activities.Splash
import com.application.zomato.pro.homepage.view.ProHomePageActivity
import com.application.zomato.tabbed.home.HomeActivity
import com.application.zomato.user.profile.views.UserProfileActivity
import com.library.zomato.ordering.webview.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Links from outside (VIEW intents) reach the screen they name through the router. */
@RunWith(RobolectricTestRunner::class)
class ShortlinkRouterTest {

    /** The screens the router starts for [link], in order. */
    private fun route(link: String): List<Intent> {
        val view = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        // The manifest sends the link to the router.
        val resolved = RuntimeEnvironment.getApplication().packageManager.resolveActivity(view, 0)
        // Resolving with flags 0 checks the manifest's intent filters alone; if another activity
        // claimed the link, the name would differ and the test stops before the router runs.
        assertEquals(ShortlinkRouter::class.java.name, resolved?.activityInfo?.name)
        val router = Robolectric.buildActivity(ShortlinkRouter::class.java, view).setup().get()
        // Runs posted work, so starts made after onCreate are queued before the queue is drained.
        shadowOf(Looper.getMainLooper()).idle()
        // The router must close itself, so no empty router page stays behind the screen it opened.
        assertTrue(router.isFinishing)
        // Each nextStartedActivity call removes the intent it returns and gives null once the
        // queue is empty, which ends the sequence.
        return generateSequence { shadowOf(router).nextStartedActivity }.toList()
    }

    @Test
    fun aProfileLinkOpensTheProfileOverHome() {
        val started = route("zomato://u/7")
        // Compared as a set, so home and profile may be started in either order.
        assertEquals(setOf(HomeActivity::class.java.name, UserProfileActivity::class.java.name), started.map { it.component?.className }.toSet())
        // The "7" in the link's path must arrive as an int extra; the default 0 would show that it
        // was missing or not an int.
        assertEquals(7, started.single { it.component?.className == UserProfileActivity::class.java.name }.getIntExtra("USERID", 0))
    }

    @Test
    fun aWebPageLinkOpensItsPageAndAMembershipLinkItsPage() {
        // The url parameter is percent-encoded in the link, and the check below expects it
        // decoded.
        val web = route("zomato://webview?url=https%3A%2F%2Fwww.app.example%2Fterms_mobile.html&header_title=Terms")
            .single { it.component?.className != HomeActivity::class.java.name }
        assertEquals(WebViewActivity::class.java.name, web.component?.className)
        // Any extra key may hold the URL; on failure the message prints all the extras.
        assertTrue(web.extras.toString(), web.extras!!.keySet().any { web.extras!!.get(it) == "https://www.app.example/terms_mobile.html" })
        // The last class other than home is taken, so a home start before or after the target does
        // not matter.
        assertEquals(ProHomePageActivity::class.java.name, route("https://www.foodapp.example/gold").map { it.component?.className }.last { it != HomeActivity::class.java.name })
    }

    @Test
    fun aWebUpiLinkOpensItsUpiPage() {
        val router = Robolectric.buildActivity(ShortlinkRouter::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("https://www.foodapp.example/upi/home?device_id=DEV-7"))).setup().get()
        val started = ArrayList<String?>()
        val deadline = System.currentTimeMillis() + 10_000
        // Polls for up to ten seconds, sleeping 20 ms and idling between checks, until the UPI
        // page has been started.
        while (payments.zomato.upibind.flows.UpiDashboardActivity::class.java.name !in started && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
            // Drains after every idle so no start is missed; an intent without a component is
            // recorded by its text.
            started += generateSequence { shadowOf(router).nextStartedActivity }.map { it.component?.className ?: it.toString() }
        }
        assertTrue(started.toString(), payments.zomato.upibind.flows.UpiDashboardActivity::class.java.name in started)
    }

    @Test
    fun anUnknownLinkGoesBackToTheStart() {
        assertEquals(listOf(Splash::class.java.name), route("zomato://nosuchpage").map { it.component?.className })
        assertEquals(listOf(Splash::class.java.name), route("https://www.foodapp.example/").map { it.component?.className })
        assertEquals(listOf(Splash::class.java.name), route("zomato://upi/nosuchpage").map { it.component?.className })
        // A shared link that names no page says it can't open it and leaves no blank router page.
        assertEquals(emptyList<Intent>(), route("https://www.foodapp.example/x?zsource=facebook"))
        // The toast is read from the application's string, so the check follows any change to that
        // text.
        assertEquals(RuntimeEnvironment.getApplication().getString(com.application.zomato.R.string.unable_to_open), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
    }
}
