/*
 * Robolectric tests that run app screens against a MockWebServer and check that click actions sent
 * by the server start the expected activities, show the expected fragments or send the expected
 * requests. The dispatcher answers by path and records every request in a queue, which tests read
 * with timed polls. Most tests use trackingPage: it puts the given rows into the tracking page's
 * JSON, opens that page through a short link, waits for the last row to bind and returns a tap
 * function. The home-feed test instead walks from Splash through the location pick and a login to
 * the home list.
 */
package com.application.zomato.app.uikit

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.application.zomato.bookmarks.views.actionsheets.BookmarkActionSheet
import com.application.zomato.routers.ShortlinkRouter
import com.application.zomato.testutil.loginAnswer
import com.application.zomato.testutil.nextAfterSplash
import com.application.zomato.testutil.signInByPhone
import com.application.zomato.user.genericlisting.view.GenericListingActivity
import com.application.zomato.user.profile.views.profile2fa.view.Profile2FAActivity
import com.library.zomato.ordering.feedback.FeedbackActivity
import com.library.zomato.ordering.searchv14.AutoSuggestionV14Activity
import com.library.zomato.ordering.searchv14.SearchV14BottomSheetFragment
import com.library.zomato.ordering.views.genericsnippetslist.GenericSnippetDialogFragment
import com.zomato.crystal.view.CrystalActivityV2
import com.zomato.crystal.view.CrystalFragmentV2
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** The server's actions, sent as the tap actions of a tracking page's rows, open their pages and sheets. */
@RunWith(RobolectricTestRunner::class)
class ServerActionsJobTest {

    /**
     * Started in start and shut down in stop, so each test gets a fresh server.
     */
    private val server = MockWebServer()
    /**
     * Filled from the server's threads and polled from the test thread, so it has to be a
     * thread-safe queue; polls with a timeout return null when nothing arrives in time, which ends
     * a generateSequence.
     */
    private val requests = LinkedBlockingQueue<RecordedRequest>()
    /**
     * Body served for the tracking page; trackingPage sets it before the page is opened.
     */
    private var page = ""
    /**
     * Body served for the home feed search; the home-feed test sets it before starting the app.
     */
    private var feed = ""

    @Before
    fun start() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                requests.add(request)
                // encodedPath excludes any query string, so the equality and suffix checks below
                // ignore query parameters.
                val path = request.requestUrl!!.encodedPath
                // Branches are tried in order; the exact paths and the endsWith suffixes do not
                // overlap, and any path not listed falls to the shared login answers or an empty
                // JSON object.
                return when {
                    path == "/order/crystal" -> MockResponse().setBody(page)
                    // The search's blank state has a single selected tab whose tap action calls
                    // the suggest endpoint, which is how the search page below comes to request
                    // suggestions.
                    path.endsWith("gw/search/blank_state") -> MockResponse().setBody("{\"tab_snippet\":{\"layout_config\":{\"snippet_type\":\"tab_snippet_type_3\"}," +
                        "\"tab_snippet_type_3\":{\"items\":[{\"id\":\"delivery\",\"is_selected\":true,\"title\":{\"text\":\"Delivery\"}," +
                        "\"click_action\":{\"type\":\"api_call_on_tap\",\"data\":{\"url\":\"gw/search/suggest\"}}}]}}}")
                    // Suggestions are two results built by result, with titles "Pizza Hut" and
                    // "Pizza Express".
                    path.endsWith("gw/search/suggest") -> MockResponse().setBody("{\"results\":[${result("Pizza Hut")},${result("Pizza Express")}]}")
                    path == "/tabbed/home" -> MockResponse().setBody("{\"tabs\":[{\"id\":\"home\",\"title\":{\"text\":\"Delivery\"},\"subtabs\":[{\"page_type\":\"PAGE_ORDER\"}]}]}")
                    // A single saved address, so the location search list in the home-feed test
                    // has exactly one row to tap.
                    path == "/user/address/get" -> MockResponse().setBody("{\"user\":{\"addresses\":[{\"id\":12,\"display_title\":\"Work\",\"location\":\"Connaught Place\"}]}}")
                    path == "/gw/search" -> MockResponse().setBody(feed)
                    // The aerobar endpoint gets a 404 on purpose.
                    path == "/aerobar" -> MockResponse().setResponseCode(404)
                    else -> loginAnswer(path) ?: MockResponse().setBody("{}")
                }
            }
        }
        server.start()
        // Set before any screen is built so the app sends its calls to this server; the URL ends
        // with a slash.
        System.setProperty("app.api.base_url", server.url("/").toString())
    }

    @After
    fun stop() {
        // Cleared before shutdown so a later test never points at a stopped server.
        System.clearProperty("app.api.base_url")
        server.shutdown()
    }

    /**
     * One suggestion result: an action snippet whose title is the given name.
     */
    private fun result(name: String) = "{\"type\":\"\",\"data\":{\"layout_config\":{\"snippet_type\":\"action_snippet_type_1\"}," +
        "\"action_snippet_type_1\":{\"title\":{\"text\":\"$name\"}}}}"

    /**
     * Builds a timeline row whose click action keeps its data under a key named after its own
     * type; for example row("A", "call", "{}") gives a click action of {"type":"call","call":{}}.
     */
    private fun row(title: String, type: String, data: String) = "{\"type\":\"action_snippet_type_1\",\"action_snippet_type_1\":" +
        "{\"title\":{\"text\":\"$title\"},\"click_action\":{\"type\":\"$type\",\"$type\":$data}}}"

    /**
     * Polls done up to 10 seconds; each pass sleeps 20 ms for background threads and moves the
     * main looper clock on 200 ms so delayed posts run. It returns silently on timeout, leaving
     * the caller's assertion to fail.
     */
    private fun await(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        }
    }

    /**
     * Collects the text of every TextView under v, depth first in child order; other leaf views
     * add nothing.
     */
    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else listOfNotNull((v as? TextView)?.text?.toString())

    /** Opens the tracking page of order tab-1 from its link, with [rows] as its timeline, and returns a tap on row i. */
    private fun trackingPage(vararg rows: String): Pair<CrystalActivityV2, (Int) -> Intent?> {
        // Builds the tracking page answer: the order's tab id, a polling time of 300, a header, no
        // items and the given rows joined with commas as the status timeline.
        page = "{\"order_details\":{\"tab_id\":\"tab-1\",\"polling_data\":{\"polling_time\":300}}," +
            "\"header_data\":{\"title\":{\"text\":\"Order delivered\"}},\"items\":[]," +
            "\"timeline_data\":{\"order_status_timeline_data\":[" + rows.joinToString(",") + "]}}"
        val app = RuntimeEnvironment.getApplication()
        // The router starts the tracking page through the application, so the app's
        // started-activity queue is read below rather than the router's.
        Robolectric.buildActivity(ShortlinkRouter::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("https://www.foodapp.example/t/tab-1"))).setup()
        // first throws if no started intent targets CrystalActivityV2.
        val next = generateSequence { shadowOf(app).nextStartedActivity }.first { it.component?.className == CrystalActivityV2::class.java.name }
        val activity = Robolectric.buildActivity(CrystalActivityV2::class.java, next).setup().get()
        // The cast throws if no fragment carries this tag.
        val fragment = activity.supportFragmentManager.findFragmentByTag("CrystalFragmentV2") as CrystalFragmentV2
        // The view holder of the last row exists only after the server answer has been bound, so
        // its presence means every row is ready to tap.
        await { fragment.timelineRecyclerView?.findViewHolderForAdapterPosition(rows.size - 1) != null }
        // Each tap clicks row i, drains the main looper and returns the next activity the app
        // started, or null when the action started none.
        return activity to { i ->
            fragment.timelineRecyclerView!!.findViewHolderForAdapterPosition(i)!!.itemView.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(app).nextStartedActivity
        }
    }

    @Test
    fun homeFeedRowsRunTheirServersActionsOfAnyType() {
        // Unlike row, this takes the whole click action, so the auth row can nest a success
        // action.
        fun feedRow(title: String, action: String) = "{\"layout_config\":{\"snippet_type\":\"action_snippet_type_1\"}," +
            "\"action_snippet_type_1\":{\"title\":{\"text\":\"$title\"},\"click_action\":$action}}"
        // Three feed rows: one opening the settings, one asking for a login with opening the
        // settings as its success action, and one opening a results sheet with an escaped JSON
        // post body holding collection id 7.
        feed = "{\"results\":[" + feedRow("Settings", "{\"type\":\"open_settings\"}") + "," + feedRow("Log in", "{\"type\":\"auth\",\"auth\":{\"success_action\":{\"type\":\"open_settings\"}}}") + "," +
            feedRow("Pizza near you", "{\"type\":\"open_search_result_bottomsheet\",\"open_search_result_bottomsheet\":" +
                "{\"url\":\"gw/search/results\",\"post_body\":\"{\\\"collection_id\\\":7}\"}}") + "]}"
        val app = RuntimeEnvironment.getApplication()
        val splash = Robolectric.buildActivity(com.application.zomato.activities.Splash::class.java).setup().get()
        // The home is built from the intent Splash would have started, as given by
        // nextAfterSplash.
        val home = Robolectric.buildActivity(com.application.zomato.tabbed.home.HomeActivity::class.java, nextAfterSplash(splash)).setup().get()
        // The home asks for a place first: the user taps the saved one.
        val search = shadowOf(home).nextStartedActivityForResult
        val place = Robolectric.buildActivity(com.application.zomato.location.search.ConsumerLocationSearchActivity::class.java, search.intent).setup().get()
        val places = place.findViewById<androidx.recyclerview.widget.RecyclerView>(com.application.zomato.R.id.recycler_view)
        // The list holds one row, the single saved address from the address answer.
        await { places.childCount == 1 }
        places.getChildAt(0).performClick()
        await { place.isFinishing }
        // Hands the place's result back to the home, as the framework would when the search
        // finishes.
        shadowOf(home).receiveResult(search.intent, shadowOf(place).resultCode, shadowOf(place).resultIntent)
        var rows: androidx.recyclerview.widget.RecyclerView? = null
        // Looks up, in the first pager tab, the HomeListFragment's recycler and waits until all
        // three feed titles are in it.
        await {
            val tab = home.pagerAdapter?.getFragment(0) as? androidx.fragment.app.Fragment
            rows = tab?.childFragmentManager?.fragments?.filterIsInstance<com.library.zomato.ordering.home.HomeListFragment>()?.firstOrNull()
                ?.view?.findViewById(com.application.zomato.R.id.homeRecyclerView)
            rows?.let { texts(it).containsAll(listOf("Settings", "Log in", "Pizza near you")) } == true
        }
        fun tap(title: String): Intent? {
            // Drains earlier starts so the intent returned below belongs to this tap only.
            while (shadowOf(app).nextStartedActivity != null) Unit
            (0 until rows!!.childCount).map { rows!!.getChildAt(it) }.first { title in texts(it) }.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            return shadowOf(app).nextStartedActivity
        }
        assertEquals(com.zomato.profile.ComposeProfileActivity::class.java.name, tap("Settings")!!.component?.className)
        // A logged-out user's auth row opens the login; once signed in, its success action opens the settings.
        val login = tap("Log in")!!
        assertEquals(com.application.zomato.login.v2.LoginActivityV2::class.java.name, login.component?.className)
        // signInByPhone finishes the login that the auth row started.
        signInByPhone(login)
        // Reads every start queued after the sign-in and passes if any one targets the settings
        // page.
        assertTrue(generateSequence { shadowOf(app).nextStartedActivity }.any { it.component?.className == com.zomato.profile.ComposeProfileActivity::class.java.name })
        tap("Pizza near you")
        // The sheet is added to the home's fragment manager, possibly after a delay, so the test
        // waits for its tag.
        await { home.supportFragmentManager.findFragmentByTag("SearchV14BottomSheetFragment") != null }
        assertTrue(home.supportFragmentManager.findFragmentByTag("SearchV14BottomSheetFragment") is SearchV14BottomSheetFragment)
        // The sheet asks for its results with the action's body (a sheet of an earlier test may also reload on the login).
        assertTrue(generateSequence { requests.poll(10, TimeUnit.SECONDS) }
            .any { it.path!!.contains("gw/search/results") && it.body.readUtf8().contains("\"collection_id\":7") })
    }

    @Test
    fun aTrackingRowsActionsDialReviewListVerifyAndSave() {
        // Five rows with one action type each; the taps below use their indexes 0 to 4.
        val (activity, tap) = trackingPage(
            row("Call your rider", "call", "{\"number\":\"9876543210\"}"),
            row("Rate your order", "open_post_order_review", "{\"order_id\":\"41\",\"postback_params\":\"{\\\"order_id\\\":41}\"}"),
            row("Your saved cards", "open_generic_listing_page", "{\"api_data\":{\"url\":\"v1/user/cards\"},\"header\":{\"title\":{\"text\":\"Saved cards\"}}}"),
            row("Verify your phone", "open_2fa_verification", "{\"name\":\"Asha\",\"mobile\":\"9876543210\",\"verification_type\":\"phone\"}"),
            row("Save to a collection", "open_next_page_action_sheet", "{\"extra_data\":\"res_id=18\"}")
        )
        val dial = tap(0)!!
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // The call action opens a dialer intent with the number as a tel: URI, not a direct call.
        assertEquals("tel:9876543210", dial.data.toString())
        assertEquals(FeedbackActivity::class.java.name, tap(1)!!.component?.className)
        val listing = tap(2)!!
        assertEquals(GenericListingActivity::class.java.name, listing.component?.className)
        // The listing's URL extra is the action's api_data url, unchanged.
        assertEquals("v1/user/cards", listing.getStringExtra("GENERIC_URL"))
        val verify = tap(3)!!
        // The verification type of the action is passed on as the entity_type extra.
        assertEquals("phone", verify.getStringExtra("entity_type"))
        assertEquals(Profile2FAActivity::class.java.name, verify.component?.className)
        // This action shows a sheet instead of starting an activity, so its intent is not read.
        tap(4)
        await { activity.supportFragmentManager.findFragmentByTag("BookmarkActionSheet") != null }
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("BookmarkActionSheet") as? BookmarkActionSheet)
    }

    @Test
    fun aTrackingRowsMultiActionCallWithoutABodyPostsAnEmptyObjectOrItsPostbackParams() {
        // Three multi-action calls that differ only in whether a postback and a request type are
        // given.
        val (_, tap) = trackingPage(
            row("Remind me", "api_call_multi_action", "{\"url\":\"v1/order/remind\"}"),
            row("Notify me", "api_call_multi_action", "{\"url\":\"v1/order/notify\",\"postback_params\":\"abc\"}"),
            row("Send me", "api_call_multi_action", "{\"url\":\"v1/order/send\",\"type\":\"POST\",\"postback_params\":\"abc\"}")
        )
        tap(0)
        // Requests are polled in arrival order, skipping until the one for this URL; first throws
        // if none arrives before a poll times out.
        val remind = generateSequence { requests.poll(10, TimeUnit.SECONDS) }.first { it.path!!.contains("v1/order/remind") }
        // With no postback params the body is an empty JSON object.
        assertEquals("{}", remind.body.readUtf8())
        tap(1)
        val notify = generateSequence { requests.poll(10, TimeUnit.SECONDS) }.first { it.path!!.contains("v1/order/notify") }
        // With postback params and no type the params go into a JSON body.
        assertTrue(notify.body.readUtf8().contains("\"postback_params\":\"abc\""))
        tap(2)
        val send = generateSequence { requests.poll(10, TimeUnit.SECONDS) }.first { it.path!!.contains("v1/order/send") }
        // With type POST the same params go in form-encoded, as a single postback_params field.
        assertEquals("postback_params=abc", send.body.readUtf8())
    }

    @Test
    fun aTrackingRowsStoreActionOpensTheAppsPageAndItsDialogOpensOnceOverASheet() {
        val (activity, tap) = trackingPage(
            row("Save to a collection", "open_next_page_action_sheet", "{\"extra_data\":\"res_id=18\"}"),
            row("Update the app", "open_app_store", "{}"),
            row("Offers", "open_generic_dialog", "{}")
        )
        // The store action opens the app's own store page, built from the package name.
        assertEquals("market://details?id=${activity.packageName}", tap(1)!!.data.toString())
        // The sheet is opened first so that the dialog action below runs with both the page and
        // the sheet present.
        tap(0)
        await { activity.supportFragmentManager.findFragmentByTag("BookmarkActionSheet") != null }
        tap(2)
        // The page and the sheet are two fragments: one dialog opens, not one under each.
        assertEquals(1, activity.supportFragmentManager.fragments.sumOf { f -> f.childFragmentManager.fragments.count { it is GenericSnippetDialogFragment } })
    }

    @Test
    fun aTrackingRowsSearchActionsOpenTheResultsSheetAndTheSearchWithItsQuery() {
        val (activity, tap) = trackingPage(
            row("More like this", "open_search_result_bottomsheet", "{\"url\":\"gw/search/results\",\"header\":\"Pizza near you\"}"),
            row("Search pizza", "open_search", "{\"search_keyword\":\"pizza\"}")
        )
        // Opening the results sheet is a fragment transaction, so no intent is read from this tap.
        tap(0)
        await { activity.supportFragmentManager.findFragmentByTag("SearchV14BottomSheetFragment") != null }
        assertTrue(activity.supportFragmentManager.findFragmentByTag("SearchV14BottomSheetFragment") is SearchV14BottomSheetFragment)
        // The sheet loads the results from the action's url.
        assertNotNull(generateSequence { requests.poll(1, TimeUnit.SECONDS) }.first { it.path!!.contains("gw/search/results") })
        val search = tap(1)!!
        assertEquals(AutoSuggestionV14Activity::class.java.name, search.component?.className)
        // Building the search page makes it load its blank state, whose selected tab calls the
        // suggest endpoint.
        val page = Robolectric.buildActivity(AutoSuggestionV14Activity::class.java, search).setup().get()
        // Waits until both suggestion titles are shown somewhere in the page's window.
        await { texts(page.window.decorView).containsAll(listOf("Pizza Hut", "Pizza Express")) }
        val query = generateSequence { requests.poll(1, TimeUnit.SECONDS) }.first { it.path!!.contains("gw/search/suggest") }
        // The suggest request carries the action's search keyword as its q field.
        assertTrue(query.body.readUtf8().contains("\"q\":\"pizza\""))
    }
}
