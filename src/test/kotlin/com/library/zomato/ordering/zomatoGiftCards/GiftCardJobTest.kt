/*
 * Runs the gift card screens under Robolectric against a MockWebServer. A giftcards shortlink is
 * routed to the landing page, whose fragment loads cards from the server, and tests tap laid-out
 * views to check rendering, the error view, retry and where each action leads. The dispatcher
 * answers by request path from answers, which a test may change before a retry, and records every
 * url in asked. waitFor and tap pump the main looper so posted results and clicks have run before
 * the next assert.
 */
package com.library.zomato.ordering.zomatoGiftCards

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import com.application.zomato.R
import com.application.zomato.routers.ShortlinkRouter
import com.application.zomato.tabbed.home.HomeActivity
import com.library.zomato.ordering.zomatoGiftCards.balancePage.view.GiftCardBalanceActivity
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui.GiftCardLandingPageActivity
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui.GiftCardLandingPageFragment
import com.zomato.ui.lib.utils.rv.data.ActionSnippetType2Data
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

/** The gift card link opens the landing page with its cards; its button runs its action; a claim opens the balance page. */
@RunWith(RobolectricTestRunner::class)
class GiftCardJobTest {

    private val server = MockWebServer()
    /**
     * Keyed by encoded path; a path with no entry gets an empty JSON object, so other requests the
     * screens make still succeed.
     */
    private val answers = HashMap<String, MockResponse>()
    private val asked = java.util.Collections.synchronizedList(ArrayList<okhttp3.HttpUrl>())

    @Before
    fun start() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                asked.add(request.requestUrl!!)
                // Only the path picks the answer, so query parameters such as source never change
                // what is served.
                return answers[request.requestUrl!!.encodedPath] ?: MockResponse().setBody("{}")
            }
        }
        server.start()
        System.setProperty("app.api.base_url", server.url("/").toString())
    }

    @After
    fun stop() {
        System.clearProperty("app.api.base_url")
        server.shutdown()
    }

    /**
     * Polls for up to ten seconds, idling the main looper before each sleep, then idles once more
     * so work posted after the condition turned true has run; a timeout is reported only by the
     * asserts that follow.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Builds one action_snippet_type_2 card. A link yields a deeplink action on it by default and
     * an explicit action replaces that; with neither, the card has no button key.
     */
    private fun card(title: String, link: String? = null, action: String? = link?.let { "{\"type\":\"deeplink\",\"deeplink\":{\"url\":\"$it\"}}" }) =
        "{\"type\":\"action_snippet_type_2\",\"layout_config\":{\"snippet_type\":\"action_snippet_type_2\"},\"action_snippet_type_2\":{\"title\":{\"text\":\"$title\"}" +
        (action?.let { ",\"button\":{\"text\":\"Send\",\"click_action\":$it}" } ?: "") + "}}"

    /**
     * Routes the giftcards link with source profile, builds the landing activity from the intent
     * the router started, and returns the fragment in fragment_container.
     */
    private fun open(): GiftCardLandingPageFragment {
        val router = Robolectric.buildActivity(ShortlinkRouter::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("zomato://giftcards?source=profile"))).setup().get()
        // The page opens over home; the shadow hands out the latest start first.
        val (intent, home) = generateSequence { shadowOf(router).nextStartedActivity }.toList()
        // Destructuring throws if fewer than two activities were started; the pair checks that the
        // first one handed out is the landing page and the second is home.
        assertEquals(GiftCardLandingPageActivity::class.java.name to HomeActivity::class.java.name,
            intent.component?.className to home.component?.className)
        val page = Robolectric.buildActivity(GiftCardLandingPageActivity::class.java, intent).setup().get()
        return page.supportFragmentManager.findFragmentById(R.id.fragment_container) as GiftCardLandingPageFragment
    }

    @Test
    fun theLandingPageShowsTheCardsAndItsButtonRunsItsAction() {
        // The first card has a Send button linking to the birthday source and the second has none;
        // the footer's Done button has a dismiss_page action, which finishes the activity below.
        answers["/gw/gifting/gift_card/landing_page"] = MockResponse().setBody("{\"results\":[${card("Birthday", "zomato://giftcards?source=birthday")},${card("Thank you")}]," +
            "\"footer\":{\"button\":{\"text\":\"Done\",\"click_action\":{\"type\":\"dismiss_page\"}}}}")
        val fragment = open()
        waitFor { (fragment.adapter?.itemCount ?: 0) >= 2 }

        // The link's source goes with the landing request; the loader and the error view go from over the cards.
        assertEquals("profile", asked.single { it.encodedPath == "/gw/gifting/gift_card/landing_page" }.queryParameter("source"))
        assertEquals(View.GONE, fragment.noContentView!!.visibility)
        assertEquals(View.GONE, fragment.progressBar!!.visibility)
        // renderedItems may hold other types, so only ActionSnippetType2Data titles are compared,
        // in order.
        assertEquals(listOf("Birthday", "Thank you"),
            fragment.adapter!!.renderedItems.filterIsInstance<ActionSnippetType2Data>().map { it.titleData?.text })
        assertEquals(View.VISIBLE, fragment.footerContainer!!.visibility)
        assertEquals("Done", fragment.bottomButton!!.text.toString())

        // The card's own button opens its link, which the app's router takes (the list lays its rows out on a later frame).
        val list = fragment.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.content_recyclerview)
        // Advancing 100 ms lets the list lay out its rows, so the view holder at position 0
        // exists.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        tap(fragment.requireActivity(), (list.findViewHolderForAdapterPosition(0) as com.zomato.ui.lib.utils.rv.viewrenderer.SnippetViewRenderer.ViewHolder).button.apply {
            assertEquals("Send", text.toString())
        })
        val link = shadowOf(fragment.requireActivity()).nextStartedActivity
        assertEquals("zomato://giftcards?source=birthday", link.dataString)
        // Resolving the started intent through the package manager must land on ShortlinkRouter,
        // so the card's link is handed back to the app's router.
        assertEquals(ShortlinkRouter::class.java.name, fragment.requireActivity().packageManager.resolveActivity(link, 0)?.activityInfo?.name)

        // The footer's button stands under the list and a finger on it runs its action.
        tap(fragment.requireActivity(), fragment.bottomButton!!)
        assertTrue(fragment.requireActivity().isFinishing)
    }

    @Test
    fun aFailedLandingPageShowsTheErrorViewAndItsRetryLoadsTheCards() {
        // A 500 on the landing path puts the fragment in its error state with no items.
        answers["/gw/gifting/gift_card/landing_page"] = MockResponse().setResponseCode(500)
        val fragment = open()
        waitFor { fragment.noContentView?.visibility == View.VISIBLE }
        assertEquals(0, fragment.adapter!!.itemCount)
        // The message and Retry stand on screen; the header's button, with nothing to say yet, shows no blank box.
        val page = fragment.requireActivity()
        val toolbarButton = fragment.requireView().findViewById<View>(R.id.toolbar_button)
        assertEquals(View.GONE, toolbarButton.visibility)
        // Button extends TextView, so buttons are excluded to find the shown message.
        val message = views(fragment.noContentView!!).filterIsInstance<android.widget.TextView>().first { it !is android.widget.Button && it.isShown }
        assertEquals(page.getString(R.string.something_went_wrong_generic), message.text.toString())

        // Enough cards to fill the window: the header's title and button keep their room above the list.
        answers["/gw/gifting/gift_card/landing_page"] = MockResponse().setBody("{\"results\":[${(listOf("Birthday", "Thank you") + (1..4).map { "Card $it" }).joinToString(",") { card(it) }}]," +
            "\"header_data\":{\"navigation_header\":{\"right_buttons\":[{\"text\":\"History\",\"click_action\":{\"type\":\"deeplink\",\"deeplink\":{\"url\":\"zomato://giftcards?source=history\"}}}]}}}")
        // answers was replaced just above, so the retried request gets six cards and a header with
        // a History button; Retry is the error view's last child.
        val retry = fragment.noContentView!!.let { it.getChildAt(it.childCount - 1) as android.widget.Button }
        assertEquals("Retry", retry.text.toString())
        tap(page, retry)
        waitFor { (fragment.adapter?.itemCount ?: 0) >= 2 }
        // Only the first two titles are compared, so the four Card rows after them do not matter.
        assertEquals(listOf("Birthday", "Thank you"),
            fragment.adapter!!.renderedItems.filterIsInstance<ActionSnippetType2Data>().take(2).map { it.titleData?.text })
        assertEquals(View.GONE, fragment.noContentView!!.visibility)
        // The header's button now says its word, and a finger on it opens its link.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        assertEquals("History", (toolbarButton as android.widget.TextView).text.toString())
        // Drains every activity started so far, so the next read returns only what the header tap
        // starts.
        while (shadowOf(page).nextStartedActivity != null) Unit
        tap(page, toolbarButton)
        assertEquals("zomato://giftcards?source=history", shadowOf(page).nextStartedActivity.dataString)
    }

    @Test
    fun theLandingPagesBackArrowShowsItsGlyphAndAFingerOnItGoesBack() {
        answers["/gw/gifting/gift_card/landing_page"] = MockResponse().setBody("{\"results\":[${card("Birthday")},${card("Thank you")}]}")
        val fragment = open()
        waitFor { (fragment.adapter?.itemCount ?: 0) >= 2 }
        val page = fragment.requireActivity()
        val back = fragment.requireView().findViewById<android.widget.TextView>(R.id.toolbar_arrow_back)
        assertEquals(page.getString(R.string.icon_font_back), back.text.toString())
        val at = IntArray(2).also { back.getLocationInWindow(it) }
        // The arrow's bottom must lie inside the decor view so a touch at its centre reaches it.
        assertTrue(back.isShown && back.width > 0 && back.height > 0 && at[1] + back.height <= page.window.decorView.height)
        // Down and up share this down time. Each event is stamped time plus 50 times its action
        // code, so with ACTION_DOWN 0 and ACTION_UP 1 the up comes 50 ms later.
        val time = android.os.SystemClock.uptimeMillis()
        listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP).forEach {
            page.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + it * 50, it, at[0] + back.width / 2f, at[1] + back.height / 2f, 0))
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(page.isFinishing)
    }

    @Test
    fun aClaimActionOpensTheBalancePageWhoseErrorRetryLoadsItsCards() {
        // The only card has no link but an explicit gift_card_claim action, and the balance path
        // answers 500 for the first load.
        answers["/gw/gifting/gift_card/landing_page"] = MockResponse().setBody("{\"results\":[${card("Claim a card", null, "{\"type\":\"gift_card_claim\",\"gift_card_claim\":{}}")}]}")
        answers["/gw/gifting/gift_card/balance"] = MockResponse().setResponseCode(500)
        val landing = open()
        waitFor { (landing.adapter?.itemCount ?: 0) >= 1 }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        // The card's claim action opens the balance page, which fails once.
        val list = landing.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.content_recyclerview)
        tap(landing.requireActivity(), (list.findViewHolderForAdapterPosition(0) as com.zomato.ui.lib.utils.rv.viewrenderer.SnippetViewRenderer.ViewHolder).button)
        val intent = shadowOf(landing.requireActivity()).nextStartedActivity
        val page = Robolectric.buildActivity(GiftCardBalanceActivity::class.java, intent).setup().get()
        val overlay = page.findViewById<View>(R.id.overlay)
        waitFor { views(overlay).any { it is android.widget.Button && it.isShown } }
        // A further second lets the overlay settle before its height is compared with the list's
        // container.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        // The error covers the page the list fills.
        assertEquals(page.findViewById<View>(R.id.swipe_refresh_layout).height, overlay.height)
        // The balance answer nests its results under status and response, unlike the landing
        // answer, and adds a header with a title and a Buy deeplink button.
        answers["/gw/gifting/gift_card/balance"] = MockResponse().setBody("{\"status\":\"success\",\"response\":{\"results\":[${card("Balance 500", "zomato://giftcards?source=balance")},${card("Expires soon")}]," +
            "\"header_data\":{\"title\":{\"text\":\"My gift cards\"},\"buttons\":[{\"text\":\"Buy\",\"click_action\":{\"type\":\"deeplink\",\"deeplink\":{\"url\":\"zomato://giftcards?source=buy\"}}}]}}}")
        tap(page, views(overlay).filterIsInstance<android.widget.Button>().last { it.isShown })
        val rv = page.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_dashboard)
        waitFor { (rv.adapter?.itemCount ?: 0) >= 2 }
        // Another second lets the list lay out, so row 0, the Balance 500 card, has a view holder.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        val button = (rv.findViewHolderForAdapterPosition(0) as com.zomato.ui.lib.utils.rv.viewrenderer.SnippetViewRenderer.ViewHolder).button
        assertEquals("Send", button.text.toString())
        tap(page, button)
        assertEquals("zomato://giftcards?source=balance", shadowOf(page).nextStartedActivity.dataString)
        // The header shows its title and button, whose action waits for a finger.
        assertEquals("My gift cards", page.findViewById<android.widget.TextView>(R.id.header_title).text.toString())
        // Nothing is started between the card tap's read and the header tap, so the Buy action
        // runs only on its own tap.
        assertEquals(null, shadowOf(page).nextStartedActivity)
        tap(page, page.findViewById(R.id.toolbar_button))
        // The header button's link arrives as a uri extra, whereas the card links above are the
        // intent's data.
        assertEquals("zomato://giftcards?source=buy", shadowOf(page).nextStartedActivity.getStringExtra("uri"))
    }

    private fun views(v: View): List<View> =
        listOf(v) + ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** A finger on [v]'s centre, which must stand on screen with room. */
    private fun tap(activity: android.app.Activity, v: View) {
        val r = android.graphics.Rect()
        // getGlobalVisibleRect is false when no part shows; the rect must also have height and end
        // inside the decor view, and the view's toString names it on failure.
        assertTrue(v.toString(), v.getGlobalVisibleRect(r) && r.height() > 0 && r.bottom <= activity.window.decorView.height)
        val time = android.os.SystemClock.uptimeMillis()
        listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP).forEach {
            // Both events use the visible rect's exact centre, with the same 50 ms step between
            // down and up as in the back arrow test.
            activity.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + it * 50, it, r.exactCenterX(), r.exactCenterY(), 0))
        }
        // Idling lets the click, which a view posts on the up event, run before the caller checks
        // its effect.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
