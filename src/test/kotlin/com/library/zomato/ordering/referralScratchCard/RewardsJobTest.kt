/*
 * Robolectric tests for the rewards and brand referral deep links. Each link goes through
 * ShortlinkRouter, and the intent the router starts is built into the target activity. That
 * activity loads its page from a MockWebServer. The dispatcher records every request in asked and
 * answers by encoded path from answers, falling back to an empty JSON object. Tests must therefore
 * fill answers before routing, or swap an entry before a retry. waitFor drives the main looper
 * until its condition holds. Small builders make snippet JSON, and recursive walkers find cards,
 * buttons and shown views in the resulting trees.
 */
package com.library.zomato.ordering.referralScratchCard

import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.application.zomato.brandreferral.view.BrandReferralActivity
import com.application.zomato.brandreferral.view.BrandReferralFragment
import com.application.zomato.routers.ShortlinkRouter
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.lib.utils.rv.data.ActionSnippetType1Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type40.ZV2ImageTextSnippetType40
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.Locale

/** The rewards link opens the referral scratch cards; the brand referral link its page. */
@RunWith(RobolectricTestRunner::class)
class RewardsJobTest {

    private val server = MockWebServer()
    /**
     * Keys are exact encoded paths. Any path without a key gets "{}" with status 200.
     */
    private val answers = HashMap<String, MockResponse>()
    /**
     * The list is synchronized because the dispatcher adds to it on the server's threads while the
     * test reads it on its own thread.
     */
    private val asked = java.util.Collections.synchronizedList(ArrayList<RecordedRequest>())

    @Before
    fun start() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                asked.add(request)
                // encodedPath leaves out the query. For example,
                // /gw/reward/referral_page?postback_params=p1 still matches the key
                // /gw/reward/referral_page. The map is read on every request, so replacing an
                // entry changes the next answer.
                return answers[request.requestUrl!!.encodedPath] ?: MockResponse().setBody("{}")
            }
        }
        server.start()
        // This comes after start(), because the URL needs the bound port.
        System.setProperty("app.api.base_url", server.url("/").toString())
    }

    @After
    fun stop() {
        System.clearProperty("app.api.base_url")
        server.shutdown()
    }

    /**
     * Polls for up to 10 seconds in 20 ms rounds. It never throws on timeout, so each caller
     * asserts the condition again afterwards.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // A last idle runs anything that the final round posted.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Builds an action_snippet_type_1 row JSON object. The title is inserted raw, so it must not
     * contain quotes or backslashes.
     */
    private fun row(title: String) = "{\"type\":\"action_snippet_type_1\",\"layout_config\":{\"snippet_type\":\"action_snippet_type_1\"}," +
        "\"action_snippet_type_1\":{\"title\":{\"text\":\"$title\"}}}"

    /**
     * Builds a v2_image_text_snippet_type_40 card whose click action is a deeplink to the given
     * link.
     */
    private fun card(title: String, link: String) = "{\"type\":\"v2_image_text_snippet_type_40\",\"layout_config\":{\"snippet_type\":\"v2_image_text_snippet_type_40\"}," +
        "\"v2_image_text_snippet_type_40\":{\"top_container\":{\"title\":{\"text\":\"$title\"}}," +
        "\"click_action\":{\"type\":\"deeplink\",\"deeplink\":{\"url\":\"$link\"}}}}"

    /**
     * Collects cards depth-first in child order, so their indexes follow the on-screen order
     * within each parent.
     */
    private fun cards(view: android.view.View): List<ZV2ImageTextSnippetType40> = when (view) {
        is ZV2ImageTextSnippetType40 -> listOf(view)
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { cards(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun <T : android.app.Activity> routed(link: String, page: Class<T>): T {
        // The router receives an ACTION_VIEW intent carrying the link, as it would from outside
        // the app.
        val router = Robolectric.buildActivity(ShortlinkRouter::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get()
        // The page opens over home; the shadow hands out the latest start first.
        val intent = generateSequence { shadowOf(router).nextStartedActivity }.first()
        // Fails if the router started some other activity first, instead of building the wrong
        // page.
        assertEquals(page.name, intent.component?.className)
        return Robolectric.buildActivity(page, intent).setup().get()
    }

    @Test
    fun theRewardsLinkShowsTheReferralCards() {
        // A sticky strip of two halves comes first.
        val sticky = "{\"type\":\"sticky_snippet_type_1\",\"sticky_snippet_type_1\":{\"container_1\":{\"title\":{\"text\":\"120 points\"}}," +
            "\"container_2\":{\"title\":{\"text\":\"3 cards\"}}}}"
        // The 3-second header delay keeps the answer away long enough for the shimmer to be
        // checked. The results are a sticky strip, two rows and two cards, five entries in all.
        // The cards link to brand_id 7 and 8.
        answers["/gw/reward/referral_page"] = MockResponse().setHeadersDelay(3, java.util.concurrent.TimeUnit.SECONDS).setBody("{\"status\":\"success\",\"response\":{\"results\":[$sticky," +
            "${row("Invite friends")},${row("Your rewards")},${card("Card one", "zomato://brand_referral?brand_id=7")},${card("Card two", "zomato://brand_referral?brand_id=8")}]}}")
        // The postback_params query value is expected to reach the page request unchanged.
        val page = routed("zomato://rewards?postback_params=p1", ReferralScratchCardActivity::class.java)
        val fragment = page.supportFragmentManager.fragments.filterIsInstance<ReferralScratchCardFragment>().single()
        // While the answer is on its way, the shimmer shows grey placeholders below the toolbar; the rows replace it.
        fun top(v: android.view.View) = IntArray(2).also { v.getLocationInWindow(it) }[1]
        val toolbar = fragment.toolbarRestaurant
        // Lays out the page while the delayed answer is still pending.
        shadowOf(Looper.getMainLooper()).idle()
        val shimmer = fragment.referralFragmentNitroOverlay.shimmerView as android.view.ViewGroup
        val shapes = (0 until shimmer.childCount).map { shimmer.getChildAt(it) }
        // Each placeholder must be shown, have height and carry a non-zero ColorDrawable colour.
        // The cast throws if a placeholder's background is some other drawable.
        assertTrue(shapes.size >= 2 && shapes.all { it.isShown && it.height > 0 && (it.background as android.graphics.drawable.ColorDrawable).color != 0 })
        assertTrue(top(shapes[0]) >= top(toolbar) + toolbar.height)
        // Five or more adapter items means the delayed answer has been applied.
        waitFor { (fragment.universalAdapter?.itemCount ?: 0) >= 5 }
        assertTrue(!shimmer.isShown)

        assertEquals(listOf("Invite friends", "Your rewards"),
            fragment.universalAdapter!!.renderedItems.filterIsInstance<ActionSnippetType1Data>().map { it.title?.text })
        // single() throws if the page path was requested zero times or more than once.
        val url = asked.single { it.requestUrl!!.encodedPath == "/gw/reward/referral_page" }.requestUrl!!
        assertEquals("p1", url.queryParameter("postback_params"))
        // The common params go once.
        assertEquals(listOf(Locale.getDefault().language), url.queryParameterValues("lang"))
        assertEquals(listOf(Locale.getDefault().country), url.queryParameterValues("android_country"))

        // The scratch cards show, and a tap runs the card's click action.
        shadowOf(Looper.getMainLooper()).idle()
        // The list keeps its room under the sticky strip; the toolbar keeps to its own height, with the list's first row below it.
        assertTrue(fragment.contentRecyclerView.height > 0)
        // Skips children with zero height and takes the first real row.
        val first = (0 until fragment.contentRecyclerView.childCount).map { fragment.contentRecyclerView.getChildAt(it) }.first { it.height > 0 }
        // The toolbar must have height but not take half the window.
        assertTrue(toolbar.height in 1 until page.window.decorView.height / 2)
        assertTrue(first.isShown && top(first) >= top(toolbar) + toolbar.height)
        // Both cards from the answer must be in the list's view tree.
        val shown = cards(fragment.contentRecyclerView)
        assertEquals(2, shown.size)
        // The second card carries the brand_id=8 link.
        shown[1].performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Drains every activity the tap started, because the link's intent may not be the first
        // one.
        val next = generateSequence { shadowOf(page).nextStartedActivity }.toList()
        // The link may travel in the intent's URI or inside an extra, so both are searched for
        // brand_id=8.
        assertTrue(next.any { intent -> intent.toUri(0).contains("brand_id=8") ||
            intent.extras?.let { b -> b.keySet().any { b.get(it).toString().contains("brand_id=8") } } == true })
    }

    @Test
    fun aFailedRewardsPageShowsItsErrorWhoseRetryLoadsTheRows() {
        // A 500 status makes the page load fail.
        answers["/gw/reward/referral_page"] = MockResponse().setResponseCode(500)
        val page = routed("zomato://rewards", ReferralScratchCardActivity::class.java)
        val overlay = page.supportFragmentManager.fragments.filterIsInstance<ReferralScratchCardFragment>().single().referralFragmentNitroOverlay
        // Collects views that are shown and have height, the given view included, depth-first.
        fun shown(v: android.view.View): List<android.view.View> = listOf(v).filter { it.isShown && it.height > 0 } +
            if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { shown(v.getChildAt(it)) } else emptyList()
        // Read from resources, so the check follows the test's locale.
        val message = page.getString(R.string.something_went_wrong_generic)
        // waitFor never fails, so the following assert repeats the check.
        waitFor { shown(overlay).any { it is android.widget.TextView && it.text.toString() == message } }
        assertTrue(shown(overlay).any { it is android.widget.TextView && it.text.toString() == message })

        // The Retry stands on screen; a finger on it loads the page again, whose rows show.
        answers["/gw/reward/referral_page"] = MockResponse().setBody("{\"status\":\"success\",\"response\":{\"results\":[${row("Invite friends")},${row("Your rewards")}]}}")
        // single() fails unless exactly one shown Button sits in the overlay.
        val retry = shown(overlay).filterIsInstance<android.widget.Button>().single()
        val r = android.graphics.Rect()
        // The Retry button must be visible and end inside the window, so a real finger could reach
        // it.
        assertTrue(retry.getGlobalVisibleRect(r) && r.height() > 0 && r.bottom <= page.window.decorView.height)
        val time = android.os.SystemClock.uptimeMillis()
        // The tap is a down event followed by an up event 50 ms later at the button's centre,
        // dispatched through the activity. Hit testing therefore decides what receives it.
        page.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, r.exactCenterX(), r.exactCenterY(), 0))
        page.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 50, android.view.MotionEvent.ACTION_UP, r.exactCenterX(), r.exactCenterY(), 0))
        // The fragment is fetched again after the retry instead of being reused from before.
        val fragment = page.supportFragmentManager.fragments.filterIsInstance<ReferralScratchCardFragment>().single()
        fun rows() = shown(fragment.contentRecyclerView).filterIsInstance<android.widget.TextView>().map { it.text.toString() }
        waitFor { rows().containsAll(listOf("Invite friends", "Your rewards")) }
        assertTrue(rows().toString(), rows().containsAll(listOf("Invite friends", "Your rewards")))
        // The error overlay hides once rows load.
        assertTrue(!overlay.isShown)
    }

    @Test
    fun anUnreadableRewardsAnswerShowsTheErrorInsteadOfClosingTheApp() {
        // A plain-text body can't be parsed as JSON. The page must show its error text rather than
        // crash.
        answers["/gw/reward/referral_page"] = MockResponse().setBody("Service unavailable")
        val page = routed("zomato://rewards", ReferralScratchCardActivity::class.java)
        val overlay = page.supportFragmentManager.fragments.filterIsInstance<ReferralScratchCardFragment>().single().referralFragmentNitroOverlay
        fun shown(v: android.view.View): List<android.view.View> = listOf(v).filter { it.isShown && it.height > 0 } +
            if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { shown(v.getChildAt(it)) } else emptyList()
        val message = page.getString(R.string.something_went_wrong_generic)
        waitFor { shown(overlay).any { it is android.widget.TextView && it.text.toString() == message } }
        assertTrue(shown(overlay).any { it is android.widget.TextView && it.text.toString() == message })
    }

    @Test
    fun aTappedScratchCardOpensItsPageWhoseButtonRunsItsAction() {
        // The card's click action opens a scratch card page. That action nests a snippet, whose
        // bottom text and overlay text show under and on the cover, and a button whose deeplink
        // carries brand_id=9.
        val card = "{\"type\":\"v2_image_text_snippet_type_40\",\"v2_image_text_snippet_type_40\":{\"top_container\":{\"title\":{\"text\":\"Card one\"}}," +
            "\"click_action\":{\"type\":\"open_scratch_card\",\"open_scratch_card\":{\"top_container\":{\"title\":{\"text\":\"You won a card\"}}," +
            "\"snippet_data\":{\"type\":\"v2_image_text_snippet_type_40\",\"v2_image_text_snippet_type_40\":{\"bottom_container\":{\"title\":{\"text\":\"Free dessert\"}}," +
            "\"overlay_container\":{\"bottom_container\":{\"title\":{\"text\":\"Scratch to see\"}}}}}," +
            "\"bottom_container\":{\"title\":{\"text\":\"50 off on next order\"},\"button\":{\"text\":\"Use now\"," +
            "\"click_action\":{\"type\":\"deeplink\",\"deeplink\":{\"url\":\"zomato://brand_referral?brand_id=9\"}}}}}}}}"
        answers["/gw/reward/referral_page"] = MockResponse().setBody("{\"status\":\"success\",\"response\":{\"results\":[$card,${row("Your rewards")}]}}")
        val page = routed("zomato://rewards", ReferralScratchCardActivity::class.java)
        val fragment = page.supportFragmentManager.fragments.filterIsInstance<ReferralScratchCardFragment>().single()
        // Waits until a card is both in the tree and shown.
        waitFor { cards(fragment.contentRecyclerView).any { it.isShown } }
        fun tap(activity: android.app.Activity, v: android.view.View) {
            // Taps the centre of the view's global visible rect, then idles the looper so the
            // click handler runs.
            val r = android.graphics.Rect().also { v.getGlobalVisibleRect(it) }
            val time = android.os.SystemClock.uptimeMillis()
            activity.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, r.exactCenterX(), r.exactCenterY(), 0))
            activity.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 50, android.view.MotionEvent.ACTION_UP, r.exactCenterX(), r.exactCenterY(), 0))
            shadowOf(Looper.getMainLooper()).idle()
        }
        // A finger on the card opens its scratch card page, whose texts and button stand on the window.
        tap(page, cards(fragment.contentRecyclerView).first())
        // The card's page is expected to be started for a result.
        val opened = shadowOf(page).nextStartedActivityForResult.intent
        assertEquals(com.library.zomato.ordering.referralScratchCard.view.DetailedScratchCardActivity::class.java.name, opened.component?.className)
        val scratch = Robolectric.buildActivity(com.library.zomato.ordering.referralScratchCard.view.DetailedScratchCardActivity::class.java, opened).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val b = scratch.binding
        // Each view's visible rect must equal its full height, meaning it is not clipped, and must
        // end inside the window.
        for (v in listOf(b.titleTop, b.title, b.button, b.closeButton)) {
            val r = android.graphics.Rect()
            assertTrue("$v", v.isShown && v.getGlobalVisibleRect(r) && r.height() == v.height && r.bottom <= scratch.window.decorView.height)
        }
        assertEquals(listOf("You won a card", "50 off on next order", "Use now"), listOf(b.titleTop.text, b.title.text, b.button.text).map { it.toString() })
        // The card under the cover and the cover's text come from the server's snippet.
        fun texts(v: android.view.View): List<String> = if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
            else listOfNotNull((v as? android.widget.TextView)?.takeIf { it.isShown }?.text?.toString())
        assertTrue(texts(scratch.window.decorView).toString(), texts(scratch.window.decorView).containsAll(listOf("Free dessert", "Scratch to see")))
        // A finger on the button runs its action.
        tap(scratch, b.button)
        val next = generateSequence { shadowOf(scratch).nextStartedActivity }.toList()
        // The deeplink is accepted either as a "uri" extra or as the intent's data.
        assertTrue(next.toString(), next.any { it.getStringExtra("uri") == "zomato://brand_referral?brand_id=9" || it.dataString == "zomato://brand_referral?brand_id=9" })
        // A finger on the cross closes the page.
        tap(scratch, b.closeButton)
        assertTrue(scratch.isFinishing)
    }

    private fun buttons(view: android.view.View): List<ZButton> = when (view) {
        is ZButton -> listOf(view)
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { buttons(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theBrandReferralLinkShowsThePageAndItsButtonRunsItsAction() {
        // The page has two rows plus a bottom "Done" button whose action is dismiss_page.
        answers["/brand_referral/page"] = MockResponse().setBody("{\"page_content\":{\"results\":[${row("Refer a friend")},${row("Both get 50 off")}]," +
            "\"bottom_container\":{\"items\":[{\"text\":\"Done\",\"click_action\":{\"type\":\"dismiss_page\"}}]}}}")
        val page = routed("zomato://brand_referral?brand_id=5", BrandReferralActivity::class.java)
        val fragment = page.supportFragmentManager.fragments.filterIsInstance<BrandReferralFragment>().single()
        // Two adapter items means both rows arrived.
        waitFor { (fragment.adapter?.itemCount ?: 0) >= 2 }

        // The request body must be exactly brand_id=5, taken from the link's query. single() also
        // checks that the page was asked once.
        assertEquals("brand_id=5", asked.single { it.requestUrl!!.encodedPath == "/brand_referral/page" }.body.readUtf8())
        assertEquals(listOf("Refer a friend", "Both get 50 off"),
            fragment.adapter!!.renderedItems.filterIsInstance<ActionSnippetType1Data>().map { it.title?.text })
        // single() fails if no ZButton, or more than one, reads "Done".
        val done = buttons(fragment.requireView()).single { it.text.toString() == "Done" }
        done.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // dismiss_page finishes the activity.
        assertTrue(page.isFinishing)
    }

    @Test
    fun aFailedBrandReferralPageSaysSoAndCloses() {
        // On a 500 status the page is expected to show the generic error toast and finish.
        answers["/brand_referral/page"] = MockResponse().setResponseCode(500)
        val page = routed("zomato://brand_referral?brand_id=5", BrandReferralActivity::class.java)
        // Waits for the close, then asserts it, because waitFor does not fail on timeout.
        waitFor { page.isFinishing }
        assertTrue(page.isFinishing)
        assertEquals(page.getString(R.string.error_generic), ShadowToast.getTextOfLatestToast())
    }
}
