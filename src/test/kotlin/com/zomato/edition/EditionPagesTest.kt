/*
 * Robolectric tests hand the app's link router custom-scheme and web links, follow it to the
 * edition page it starts, and check what the page draws from answers given by one MockWebServer.
 * The companion's dispatcher answers each request with the body stored in pages for its path,
 * ignoring the query. A path put in failOnce gets a 500 on its next request instead. open builds
 * the router, lets the main looper run, skips started home screens and builds the page from the
 * intent it chose. The other helpers poll the looper, walk view trees, send touches and read
 * recorded requests, so a test stores its bodies before the page asks for them.
 */
package com.zomato.edition

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.activities.Splash
import com.application.zomato.phoneverification.view.PhoneVerificationActivity
import com.application.zomato.routers.ShortlinkRouter
import com.zomato.commons.network.GsonFactory
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.edition.faq.views.EditionFaqActivity
import com.zomato.edition.kycwebview.EditionKYCWebViewActivity
import com.zomato.edition.onboarding.views.EditionOnboardingActivity
import com.zomato.edition.waitlist.EditionWaitlistActivity
import com.zomato.library.editiontsp.misc.models.EditionButtonData
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** Edition card pages reached through the app's router from a link, against a loopback server. */
@RunWith(RobolectricTestRunner::class)
class EditionPagesTest {

    /**
     * State shared by every test of the class. The dispatcher reads it on the server's thread
     * while tests write it from the test thread.
     */
    companion object {
        // The edition pages' urls are fixed when EditionDeepLinkRouter is first read, so the tests of this
        // class share one server.
        private val server = MockWebServer()
        /**
         * Maps a request path, without its query, to the JSON body served for it. Nothing clears
         * it, so a body stored by one test stays for later tests unless they overwrite it.
         */
        private val pages = HashMap<String, String>()
        /** Paths whose next request the server fails with a 500. */
        private val failOnce = java.util.Collections.synchronizedSet(HashSet<String>())

        /**
         * Runs once before any test. The dispatcher is installed before the server starts, so no
         * request reaches MockWebServer's default queue dispatcher.
         */
        @JvmStatic
        @BeforeClass
        fun start() {
            server.dispatcher = object : Dispatcher() {
                // A null path gives a null key, which matches no entry and gets "{}". remove
                // returns true only while the path is still listed, so a listed path fails exactly
                // once. For example, a listed onboarding path answers 500, and the retry then gets
                // its stored body.
                override fun dispatch(request: RecordedRequest) = request.path?.substringBefore('?').let { path ->
                    if (failOnce.remove(path)) MockResponse().setResponseCode(500) else MockResponse().setBody(pages[path] ?: "{}")
                }
            }
            server.start()
            // The root url, with its trailing slash, goes under app.api.base_url before any test
            // opens a page.
            System.setProperty("app.api.base_url", server.url("/").toString())
        }

        /**
         * Runs once after all tests: it drops the property, then stops the shared server.
         */
        @JvmStatic
        @AfterClass
        fun stop() {
            System.clearProperty("app.api.base_url")
            server.shutdown()
        }
    }

    /**
     * One list item whose title carries [text] verbatim, in the snippet type that the page lists
     * tested here draw as a text row.
     */
    private fun snippet(text: String) =
        "{\"type\":\"edition_image_text_snippet_type_1\",\"data\":{\"title\":{\"text\":\"$text\"}}}"

    /** The edition page the router starts for [link] (over home), opened as the system would. */
    private fun open(link: String): Activity {
        // An ACTION_VIEW intent carrying the link, as the system would deliver it. setup runs the
        // router through create, start and resume.
        val router = Robolectric.buildActivity(ShortlinkRouter::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get()
        // Runs the work the router posted, so its startActivity calls are recorded before they are
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        // Drains the router's started intents in order and drops home screens. generateSequence
        // ends at the first null, so first throws if the router started only home screens or
        // nothing.
        val page = generateSequence { shadowOf(router).nextStartedActivity }.first { !it.component!!.className.endsWith(".HomeActivity") }
        // The intent names its class as a string, hence the unchecked cast. The page is built with
        // that same intent, so it sees the link's data and extras.
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(page.component!!.className) as Class<Activity>, page).setup().get()
    }

    /**
     * Collects non-empty texts depth-first in child order, whether or not the views are shown.
     * Buttons are TextViews, so their labels are included. The TextView case comes first, and
     * callers check visibility separately.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString()).filter { it.isNotEmpty() }
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Waits until the adapter holds at least [count] items, with a missing adapter counting as 0.
     * It does not fail on timeout, so a shortfall shows up in the caller's own assertion.
     */
    private fun list(activity: Activity, id: Int, count: Int): RecyclerView =
        activity.findViewById<RecyclerView>(id).also { rv -> until { (rv.adapter?.itemCount ?: 0) >= count } }

    /**
     * Consumes the server's recorded requests in arrival order and discards any whose path does
     * not start with [path]. The shared server keeps unread requests across tests. So the result
     * is the earliest unread match, which may come from an earlier test. A discarded request
     * cannot be read again.
     */
    private fun takeRequest(path: String): RecordedRequest {
        while (true) {
            // takeRequest returns null after 10 seconds without a request, and `!!` turns that
            // into a NullPointerException.
            val request = server.takeRequest(10, TimeUnit.SECONDS)!!
            if (request.path!!.startsWith(path)) return request
        }
    }

    /**
     * The waitlist page is reached by a custom-scheme link, the onboarding page by a web link.
     */
    @Test
    fun editionLinksOpenTheirPagesWhichListWhatTheServerSends() {
        // The body must be stored before open, because the page fetches while it is being set up.
        pages["/gw/edition/v1/waitlist/page"] = "{\"status\":\"success\",\"items\":[${snippet("You are on the list")},${snippet("Rank 42")}]}"
        val waitlist = open("zomato://edition/waitlist_status?first_visit=true")
        assertTrue(waitlist is EditionWaitlistActivity)
        val rows = list(waitlist, R.id.rv_edition_waitlist, 2)
        // The link's query is sent as a JSON body. The string "true" arrives as the boolean true.
        assertEquals("{\"first_visit\":true}", takeRequest("/gw/edition/v1/waitlist/page").body.readUtf8())
        // containsAll, because this list may draw other text besides the two titles. The texts are
        // passed as the failure message.
        assertTrue(texts(rows).toString(), texts(rows).containsAll(listOf("You are on the list", "Rank 42")))

        // A web link names the same pages after its "edition" segment.
        pages["/gw/edition/v1/onboarding/page"] = "{\"status\":\"success\",\"items\":[${snippet("Zero joining fee")},${snippet("5% back")}]," +
            "\"popup\":{\"title\":{\"text\":\"Almost there\"}}}"
        val onboarding = open("https://www.foodapp.example/edition/onboarding?type=credit")
        assertTrue(onboarding is EditionOnboardingActivity)
        // Exact equality, so the onboarding list draws nothing but the two titles.
        assertEquals(listOf("Zero joining fee", "5% back"), texts(list(onboarding, R.id.rv_edition_onboarding, 2)))
        // The answer's popup shows, laid out with room.
        shadowOf(Looper.getMainLooper()).idle()
        val popup = onboarding.findViewById<View>(R.id.dialog_edition_onboarding)
        // Shown checks the whole parent chain, and a height above 0 checks that it was laid out.
        // Together they prove the popup really stands on screen.
        assertTrue(popup.isShown && popup.height > 0 && texts(popup).contains("Almost there"))
        // As with the waitlist, the link's query becomes the JSON body.
        assertEquals("{\"type\":\"credit\"}", takeRequest("/gw/edition/v1/onboarding/page").body.readUtf8())
    }

    /**
     * The first onboarding request gets a 500 from failOnce, and the retry gets the stored body.
     */
    @Test
    fun aFailedOnboardingPageShowsItsErrorWhoseRetryLoadsThePage() {
        pages["/gw/edition/v1/onboarding/page"] = "{\"status\":\"success\",\"items\":[${snippet("Zero joining fee")},${snippet("5% back")}]}"
        failOnce.add("/gw/edition/v1/onboarding/page")
        val onboarding = open("https://www.foodapp.example/edition/onboarding?type=credit")
        val overlay = onboarding.findViewById<View>(R.id.no_edition_onboarding)
        // The generic error text comes from the app's own resources, not from the server.
        val message = onboarding.getString(R.string.something_went_wrong_generic)
        // Waits for the error text anywhere in the overlay, even if not yet shown. The steps below
        // check it is visible.
        until { texts(overlay).contains(message) }
        // The loader's fade-out runs its course; the error stays, its Retry on screen with room.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        assertTrue(texts(overlay).toString(), views(overlay).any { it is TextView && it.isShown && it.height > 0 && it.text.toString() == message })
        // The top-most Retry (the overlay's no-content view is inflated over its own).
        tap(onboarding, views(overlay).filterIsInstance<Button>().last { it.isShown })
        // The retry's request is the path's second, so the dispatcher serves the stored body.
        assertEquals(listOf("Zero joining fee", "5% back"), texts(list(onboarding, R.id.rv_edition_onboarding, 2)))
    }

    /**
     * The view and all its descendants in pre-order, hidden ones included. A later entry sits
     * deeper or further along, which is why callers pick the last shown Retry.
     */
    private fun views(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    /**
     * Polls for up to 10 seconds. Each round sleeps 20 ms and drains the main looper, so network
     * callbacks posted there get to run.
     */
    private fun until(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        // The condition is checked before the first sleep, so a true condition returns at once. A
        // timeout returns silently and leaves the failure to the next assertion.
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** A finger on [v]'s centre, which must stand on screen with room. */
    private fun tap(activity: Activity, v: View) {
        // The view's visible part in window coordinates. An empty rect or a bottom past the decor
        // view's height fails the tap before any touch is sent.
        val r = android.graphics.Rect()
        assertTrue(v.getGlobalVisibleRect(r) && r.height() > 0 && r.bottom <= activity.window.decorView.height)
        // Both events share one down time, and the UP comes 50 ms later, which reads as a tap
        // rather than a long press.
        val time = android.os.SystemClock.uptimeMillis()
        // Sent through the activity, so the touch goes down the window's view hierarchy the way a
        // real finger's would. This lets a view covering the target take it instead.
        activity.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, r.exactCenterX(), r.exactCenterY(), 0))
        activity.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, r.exactCenterX(), r.exactCenterY(), 0))
        // Runs the click handling the UP posted.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Opens [link] with its page's first answer failed: the error covers [container], its message shown and the
     * [hidden] views (worded by an answer) not; a finger on its Retry loads the page.
     */
    private fun retried(link: String, path: String, overlayId: Int, container: Int, vararg hidden: Int): Activity {
        // Listed before open, so the page's first request gets the 500.
        failOnce.add(path)
        val page = open(link)
        val overlay = page.findViewById<View>(overlayId)
        // A shown Button means the error view, with its Retry, is up.
        until { views(overlay).any { it is Button && it.isShown } }
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        // Equal heights show that the overlay covers the whole container.
        assertEquals(page.findViewById<View>(container).height, overlay.height)
        // Some error text, other than a button label, must be shown and laid out. The message is
        // not pinned because it depends on the page.
        assertTrue(views(overlay).any { it is TextView && it !is Button && it.isShown && it.height > 0 && it.text.isNotEmpty() })
        // [hidden] holds the page's answer-worded parts. None of them may show while the error
        // does.
        assertTrue(hidden.none { page.findViewById<View>(it).isShown })
        // The returned page has only been tapped. Callers wait for its rows through list.
        tap(page, views(overlay).filterIsInstance<Button>().last { it.isShown })
        return page
    }

    @Test
    fun aFingerOnAnOnboardingRowOpensItsLinkAndTheAnswersFloatingButtonShows() {
        // The second item is an action row whose click action is a deeplink to the FAQ page, and
        // the answer also carries a floating button.
        pages["/gw/edition/v1/onboarding/page"] = "{\"status\":\"success\",\"items\":[${snippet("Zero joining fee")},{\"type\":\"action_snippet_type_1\"," +
            "\"data\":{\"title\":{\"text\":\"Read the FAQ\"},\"click_action\":{\"type\":\"deeplink\",\"deeplink\":{\"url\":\"zomato://edition/faq?faq_types=billing\"}}}}]," +
            "\"floating_button\":{\"text\":\"Need help?\"}}"
        val onboarding = open("https://www.foodapp.example/edition/onboarding?type=credit")
        // Looked up among the list's views by its title, after the adapter has both items.
        val row = views(list(onboarding, R.id.rv_edition_onboarding, 2)).first { it is TextView && it.text.toString() == "Read the FAQ" }
        // Waits until the row is shown and laid out, because tap needs room on screen.
        until { row.isShown && row.height > 0 }
        val floating = onboarding.findViewById<TextView>(R.id.tv_floating_button)
        assertTrue(floating.isShown && floating.height > 0 && floating.text.toString() == "Need help?")
        // Drains the intents started so far, so the next one read comes from the tap.
        while (shadowOf(onboarding).nextStartedActivity != null) continue
        tap(onboarding, row)
        val link = shadowOf(onboarding).nextStartedActivity
        assertEquals("zomato://edition/faq?faq_types=billing", link.dataString)
        // The system hands the link to the app's router, which opens the FAQ page.
        assertTrue(open(link.dataString!!) is EditionFaqActivity)
    }

    @Test
    fun aFailedStatusPageShowsJustItsErrorWhoseRetryLoadsThePage() {
        // polling is false, and the submit button carries a deeplink to the rewards page.
        pages["/gw/edition/v1/kyc/result"] = "{\"status\":\"success\",\"items\":[${snippet("KYC in review")},${snippet("Documents received")}]," +
            "\"footer\":{\"title\":{\"text\":\"We will let you know\"}},\"submit\":{\"text\":\"Go home\",\"click_action\":{\"type\":\"deeplink\",\"deeplink\":{\"url\":\"zomato://edition/rewards\"}}},\"polling\":false}"
        // The footer, the submit button and the loader must all stay hidden while the error shows.
        val status = retried("zomato://edition/kyc_status", "/gw/edition/v1/kyc/result", R.id.overlay_edition_poller,
            R.id.fl_edition_container, R.id.tv_edition_poller_footer, R.id.btn_edition_poller_submit, R.id.loader_edition_poller)
        assertEquals(listOf("KYC in review", "Documents received"), texts(list(status, R.id.rv_edition_poller, 2)))
        val button = status.findViewById<TextView>(R.id.btn_edition_poller_submit)
        // The submit button is hidden until the answer arrives, so the test waits before reading
        // its text.
        until { button.isShown }
        val footer = status.findViewById<TextView>(R.id.tv_edition_poller_footer)
        assertTrue(footer.isShown && footer.height > 0 && footer.text.toString() == "We will let you know")
        assertEquals("Go home", button.text.toString())
        while (shadowOf(status).nextStartedActivity != null) continue
        tap(status, button)
        // The safe call makes a missing start fail the equality rather than throw.
        assertEquals("zomato://edition/rewards", shadowOf(status).nextStartedActivity?.dataString)
    }

    @Test
    fun aFailedRewardsPageShowsJustItsErrorWhoseRetryLoadsThePage() {
        pages["/gw/edition/v1/rewards/page"] = "{\"status\":\"success\",\"items\":[${snippet("Dining reward")},${snippet("Travel reward")}]}"
        // The footer and the button stay hidden while the error shows.
        val rewards = retried("zomato://edition/rewards", "/gw/edition/v1/rewards/page", R.id.overlay_edition_generic,
            R.id.fl_edition_container, R.id.tv_edition_footer_generic, R.id.btn_edition_generic)
        assertEquals(listOf("Dining reward", "Travel reward"), texts(list(rewards, R.id.rv_edition_generic, 2)))
    }

    @Test
    fun aRewardsPagesHistoryButtonAndRewardCardTakeFingers() {
        // The second item is a card with a button whose click action opens the redeem sheet. The
        // answer also carries a header and a history button.
        pages["/gw/edition/v1/rewards/page"] = "{\"status\":\"success\",\"items\":[${snippet("Dining reward")},{\"type\":\"edition_image_text_snippet_type_3\"," +
            "\"data\":{\"title\":{\"text\":\"500 points\"},\"button\":{\"text\":\"Redeem points\",\"click_action\":{\"type\":\"edition_redeem_sheet\"}}}}]," +
            "\"header\":{\"text\":\"Rewards\"},\"history\":{\"text\":\"History\",\"click_action\":{\"type\":\"deeplink\",\"deeplink\":{\"url\":\"zomato://edition/transactions\"}}}}"
        // Stored before the tap, because the sheet fetches its own answer when it opens.
        pages["/gw/edition/v1/redeem/page"] = "{\"status\":\"success\",\"items\":[${snippet("Gift voucher")},${snippet("Cashback")}],\"submit\":{\"text\":\"Redeem now\"}}"
        val rewards = open("zomato://edition/rewards")
        val rows = list(rewards, R.id.rv_edition_generic, 2)
        // The answer's history button stands on the toolbar beside its title; a finger on it opens its link.
        val toolbar = rewards.findViewById<View>(R.id.toolbar_edition)
        // The history button appears only once the answer has been applied.
        until { texts(toolbar).contains("History") }
        assertTrue(texts(toolbar).toString(), texts(toolbar).contains("Rewards"))
        while (shadowOf(rewards).nextStartedActivity != null) continue
        // The first Button in the toolbar that is labelled History. The title is not a Button, so
        // it cannot match.
        tap(rewards, views(toolbar).first { it is Button && it.text.toString() == "History" })
        assertEquals("zomato://edition/transactions", shadowOf(rewards).nextStartedActivity?.dataString)
        // A finger on the reward card's button opens the redeem sheet, which lists its own answer.
        val button = views(rows).first { it is Button && it.text.toString() == "Redeem points" }
        until { button.isShown && button.height > 0 }
        tap(rewards, button)
        // Fails with a NullPointerException unless the sheet's fetch reaches the server within 10
        // seconds.
        takeRequest("/gw/edition/v1/redeem/page")
        // Found by its fragment tag. `!!` fails if the sheet was never added.
        val sheet = (rewards as androidx.fragment.app.FragmentActivity).supportFragmentManager.findFragmentByTag("EditionRedeemSheet")!!
        // The sheet's view can be null while it is still being created, so the wait treats null as
        // not ready.
        until { sheet.view?.let { texts(it).contains("Cashback") } == true }
        assertEquals(listOf("Gift voucher", "Cashback"), texts(sheet.requireView().findViewById(R.id.rv_edition_redeem)))
    }

    @Test
    fun aFailedRedeemPageRetriesAndItsButtonSendsTheRedeem() {
        pages["/gw/edition/v1/redeem/page"] = "{\"status\":\"success\",\"items\":[${snippet("Gift voucher")},${snippet("Cashback")}],\"header\":{\"text\":\"Redeem\"},\"submit\":{\"text\":\"Redeem now\"}}"
        // Only the submit button is listed as hidden during the error.
        val redeem = retried("zomato://edition/redeem", "/gw/edition/v1/redeem/page", R.id.overlay_edition_redeem,
            R.id.fl_edition_container, R.id.btn_edition_redeem_submit)
        assertEquals(listOf("Gift voucher", "Cashback"), texts(list(redeem, R.id.rv_edition_redeem, 2)))
        val button = redeem.findViewById<TextView>(R.id.btn_edition_redeem_submit)
        until { button.isShown }
        assertEquals("Redeem now", button.text.toString())
        tap(redeem, button)
        // The tap must send a request to the submit path.
        takeRequest("/gw/edition/v1/redeem/submit")
        // A finger on the page's back arrow closes it.
        tap(redeem, redeem.findViewById(R.id.iftv_redeem_back))
        // isFinishing becomes true once finish has been called, so the back arrow's tap must end
        // the page.
        assertTrue(redeem.isFinishing)
    }

    /**
     * No failOnce here. A 200 answer whose status is "failed" counts as an error too, shown with
     * the server's own message.
     */
    @Test
    fun aRedeemPageThatFailsAgainOnRetryShowsTheNewErrorsMessage() {
        val path = "/gw/edition/v1/redeem/page"
        pages[path] = "{\"status\":\"failed\",\"message\":\"Voucher service is down\"}"
        val redeem = open("zomato://edition/redeem")
        val overlay = redeem.findViewById<View>(R.id.overlay_edition_redeem)
        // Matches only shown, non-button texts with exactly this wording, so button labels and
        // hidden leftovers do not count.
        val showing = { text: String -> views(overlay).any { it is TextView && it !is Button && it.isShown && it.text.toString() == text } }
        until { showing("Voucher service is down") }
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        // Changed before the tap, so the retry's answer carries a different message.
        pages[path] = "{\"status\":\"failed\",\"message\":\"Try again in a minute\"}"
        tap(redeem, views(overlay).filterIsInstance<Button>().last { it.isShown })
        until { showing("Try again in a minute") }
        // The earlier message must have been replaced, not left beside the new one.
        assertTrue(texts(overlay).toString(), showing("Try again in a minute") && !showing("Voucher service is down"))
    }

    @Test
    fun theAddressAndCardTrackingPagesDrawEveryAnsweredRow() {
        pages["/gw/edition/v1/address/page"] = "{\"status\":\"success\",\"items\":[${snippet("Home")},${snippet("Office")}]," +
            "\"banner\":{\"title\":{\"text\":\"Your card comes here\"}}}"
        // The link's type query parameter is sent as address_type.
        val address = open("zomato://edition/address?type=office")
        assertEquals(listOf("Home", "Office"), texts(list(address, R.id.rv_edition_address, 2)))
        // The answer's banner shows its title, with room.
        val banner = address.findViewById<View>(R.id.itv_address_banner)
        until { banner.isShown && banner.height > 0 }
        // Exact equality, so the banner draws its title and nothing else.
        assertTrue(texts(banner).toString(), banner.isShown && texts(banner) == listOf("Your card comes here"))
        assertEquals("{\"address_type\":\"office\"}", takeRequest("/gw/edition/v1/address/page").body.readUtf8())

        pages["/gw/edition/v1/card/tracking"] = "{\"status\":\"success\",\"items\":[${snippet("Card dispatched")},${snippet("Out for delivery")}]," +
            "\"footer\":{\"title\":{\"text\":\"Arrives Friday\"}},\"submit\":{\"text\":\"Activate card\"},\"card_activation_shortcut_flow\":true}"
        val tracking = open("zomato://edition/card_tracking")
        assertEquals(listOf("Card dispatched", "Out for delivery"), texts(list(tracking, R.id.rv_edition_generic, 2)))
        // The footer and button, hidden till then, take the answer's words; the activation shortcut's button asks for the OTP.
        val button = tracking.findViewById<TextView>(R.id.btn_edition_generic)
        until { button.isShown }
        val footer = tracking.findViewById<TextView>(R.id.tv_edition_footer_generic)
        assertTrue(footer.isShown && footer.height > 0 && footer.text.toString() == "Arrives Friday")
        assertEquals("Activate card", button.text.toString())
        // The OTP answer is stored before the tap that asks for it.
        pages["/gw/edition/v1/card/tracking/otp"] = "{\"status\":\"success\",\"phone_verification_data\":{\"request_id\":7,\"country_id\":\"1\"," +
            "\"country_isd_code\":\"+91\",\"otp_reference_number\":\"orn-1\"}}"
        while (shadowOf(tracking).nextStartedActivity != null) continue
        tap(tracking, button)
        // The tracking page's request is skipped here, since its path lacks the OTP suffix.
        takeRequest("/gw/edition/v1/card/tracking/otp")
        // The answer's phone verification opens for the OTP.
        until { shadowOf(tracking).peekNextStartedActivity() != null }
        assertEquals(PhoneVerificationActivity::class.java.name, shadowOf(tracking).nextStartedActivity.component?.className)
    }

    @Test
    fun aFailedFaqPageRetriesAndTakesItsBackgroundAndRowsFromTheAnswer() {
        // This page reads "success" and "results" rather than "status" and "items".
        pages["/gw/edition/v1/faq/page"] = "{\"success\":true,\"toolbar\":{\"title\":{\"text\":\"Billing help\"}},\"bg_color\":{\"type\":\"red\",\"tint\":\"500\"}," +
            "\"results\":[${snippet("How is billing done?")},${snippet("When do I pay?")}]}"
        // No hidden views are listed for the FAQ page.
        val faq = retried("zomato://edition/faq?faq_types=billing", "/gw/edition/v1/faq/page", R.id.overlay_edition_faq, R.id.fl_edition_faq_container)
        assertTrue(faq is EditionFaqActivity)
        val rows = list(faq, R.id.rv_edition_faq, 2)
        // The link's faq_types parameter is sent as the body.
        assertEquals("{\"faq_types\":\"billing\"}", takeRequest("/gw/edition/v1/faq/page").body.readUtf8())
        assertTrue(texts(rows).toString(), texts(rows).containsAll(listOf("How is billing done?", "When do I pay?")))
        // The answer's background is behind the whole list.
        val root = faq.findViewById<View>(R.id.root)
        // ColorDrawable shows the answer's colour was applied, and the equal heights show it fills
        // the list's container.
        assertTrue(root.background is ColorDrawable && root.height == faq.findViewById<View>(R.id.fl_edition_faq_container).height)
        assertTrue(texts(faq.findViewById(R.id.toolbar_edition_faq)).contains("Billing help"))
    }

    @Test
    fun aFailedKycOptionsPageRetriesAndAFingerOnAnOptionOpensItsKycPage() {
        // Options carry an id. The tapped option's id goes into the submit body.
        fun option(id: String, text: String) = "{\"type\":\"v2_image_text_snippet_type_61\",\"data\":{\"id\":\"$id\",\"title\":{\"text\":\"$text\"}}}"
        pages["/gw/edition/v1/kyc/page"] = "{\"status\":\"success\",\"items\":[${option("aadhaar", "Aadhaar")},${option("pan", "PAN card")}]}"
        pages["/gw/edition/v1/kyc/submit"] = "{\"status\":\"success\",\"webview\":{\"checkout_url\":\"https://kyc.example/pan\",\"listen_url\":\"https://kyc.example/done\"}}"
        val kyc = retried("zomato://edition/form?type=kyc", "/gw/edition/v1/kyc/page", R.id.overlay_edition_form, R.id.fl_edition_container)
        val rows = list(kyc, R.id.rv_edition_form, 2)
        // Waits for laid-out child views, not just adapter items, because the tap needs a real
        // row.
        until { rows.childCount == 2 }
        assertEquals(listOf("Aadhaar", "PAN card"), texts(rows))
        while (shadowOf(kyc).nextStartedActivity != null) continue
        // The second row, whose option id is "pan".
        tap(kyc, rows.getChildAt(1))
        assertTrue(takeRequest("/gw/edition/v1/kyc/submit").body.readUtf8().contains("\"flow_type\":\"pan\""))
        // The answer's KYC page opens in the KYC web view, whatever else was started meanwhile.
        var web: Intent? = null
        // Scans the started intents until it finds the web view activity, dropping any others. The
        // var is assigned inside the lambda, so the wait can see the match.
        until { web = generateSequence { shadowOf(kyc).nextStartedActivity }.firstOrNull { it.component?.className == EditionKYCWebViewActivity::class.java.name }; web != null }
        // The checkout url reaches the web view as an intent extra.
        assertEquals("https://kyc.example/pan", web?.getStringExtra("checkout_url"))
    }

    @Test
    fun aButtonTheAnswerMarksDisabledReadsAsDisabled() {
        // No page here draws an edition button row, so the answer's button is read as the app's parser reads it.
        val json = "{\"text\":\"Apply\",\"is_action_disabled\":1}"
        // The numeric flag 1 must read as true through the app's default Gson.
        assertEquals(true, GsonFactory.getGson(RetrofitHelper.DEFAULT_TAG).fromJson(json, EditionButtonData::class.java).isDisabled)
    }

    @Test
    fun anEditionLinkTheCardDoesNotKnowGoesBackToTheStart() {
        // An edition path that the router does not know.
        val router = Robolectric.buildActivity(ShortlinkRouter::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("zomato://edition/nosuchpage"))).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // An unknown edition page falls back to the splash screen.
        assertEquals(Splash::class.java.name, shadowOf(router).nextStartedActivity.component?.className)
    }
}
