/*
 * End-to-end Robolectric tests of search. The splash leads to home, where a saved place is picked.
 * The home search bar opens AutoSuggestionV14Activity, and the tests check typed queries, result
 * rows, restaurant links, the results bottom sheet and its filters against a MockWebServer. The
 * dispatcher logs each request in seen as its path, body and access-token header. It answers from
 * loginAnswer first, then from the first answers entry whose key ends the path, and otherwise
 * returns 404. await drives the main looper in 30 ms steps. tap and type send real touch and key
 * events through a window, so hit testing and focus take part. Tests that need delays or failures
 * wrap the default dispatcher.
 */
package com.library.zomato.ordering.searchv14

import android.app.Activity
import android.os.Looper
import android.view.KeyCharacterMap
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.application.zomato.R
import com.application.zomato.activities.Splash
import com.application.zomato.location.search.ConsumerLocationSearchActivity
import com.application.zomato.tabbed.home.HomeActivity
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import android.net.Uri
import com.application.zomato.newRestaurant.view.ResMenuCartActivity
import com.application.zomato.testutil.nextAfterSplash
import com.library.zomato.ordering.menucart.models.ResMenuInitModel
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Search from the home's search bar, its results, and a result's restaurant. */
@RunWith(RobolectricTestRunner::class)
class SearchJobTest {

    private val server = MockWebServer()
    /**
     * Keys are path suffixes. A path that ends with several keys gets whichever key comes first in
     * HashMap order.
     */
    private val answers = HashMap<String, String>()
    /**
     * A copy-on-write list, because the server's threads append while the test thread reads.
     */
    private val seen = java.util.concurrent.CopyOnWriteArrayList<String>()

    @Before
    fun start() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.requestUrl!!.encodedPath
                // The body is cloned, so reading it here leaves it readable for takeRequest later.
                // A request without the header logs the word "null" in its place.
                seen += path + " " + request.body.clone().readUtf8() + " " + request.getHeader("X-User-Access-Token")
                return com.application.zomato.testutil.loginAnswer(path) ?: answers.entries.firstOrNull { path.endsWith(it.key) }?.let { MockResponse().setBody(it.value) }
                    ?: MockResponse().setResponseCode(404)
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
     * Polls for up to 10 seconds. idleFor advances the looper clock by 30 ms each round, so
     * delayed posts run, while the sleep gives network threads time. It never throws, so callers
     * assert afterwards.
     */
    private fun await(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(30)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30))
        }
    }

    /**
     * Collects non-empty texts depth-first. Only each view's own visibility is checked, not its
     * ancestors'.
     */
    private fun texts(v: View, out: MutableList<String> = mutableListOf()): List<String> {
        if (v is TextView && v.visibility == View.VISIBLE && v.text.isNotEmpty()) out.add(v.text.toString())
        if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), out)
        return out
    }

    /**
     * A blank state with two tabs, Delivery (selected) and Dining. A tap on either tab calls the
     * suggest path.
     */
    private val blankState = "{\"tab_snippet\":{\"layout_config\":{\"snippet_type\":\"tab_snippet_type_3\"},\"tab_snippet_type_3\":{\"items\":[" +
        "{\"id\":\"delivery\",\"is_selected\":true,\"title\":{\"text\":\"Delivery\"},\"click_action\":{\"type\":\"api_call_on_tap\",\"data\":{\"url\":\"gw/search/suggest\"}}}," +
        "{\"id\":\"dining\",\"title\":{\"text\":\"Dining\"},\"click_action\":{\"type\":\"api_call_on_tap\",\"data\":{\"url\":\"gw/search/suggest\"}}}]}}}"

    /**
     * Builds a suggestion row titled with the name, whose deeplink opens the restaurant with the
     * given id.
     */
    private fun result(resId: Int, name: String) = "{\"type\":\"\",\"data\":{\"layout_config\":{\"snippet_type\":\"action_snippet_type_1\"}," +
        "\"action_snippet_type_1\":{\"title\":{\"text\":\"$name\"},\"click_action\":{\"type\":\"deeplink\",\"deeplink\":{\"url\":\"zomato://restaurant/$resId\"}}}}}"

    /**
     * Depth-first search for the first visible RecyclerView that holds two or more items. Returns
     * null if there is none.
     */
    private fun findList(v: View): androidx.recyclerview.widget.RecyclerView? = (v as? androidx.recyclerview.widget.RecyclerView)?.takeIf { it.visibility == View.VISIBLE && (it.adapter?.itemCount ?: 0) >= 2 }
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { findList(g.getChildAt(it)) } }

    private fun top(v: View) = IntArray(2).also { v.getLocationInWindow(it) }[1]

    /** A finger's touch at the middle of [v], through the window. */
    private fun tap(activity: Activity, v: View) {
        // Uses window coordinates, which is what the activity's dispatchTouchEvent expects.
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        val time = android.os.SystemClock.uptimeMillis()
        for ((action, t) in listOf(MotionEvent.ACTION_DOWN to time, MotionEvent.ACTION_UP to time + 50)) {
            activity.dispatchTouchEvent(MotionEvent.obtain(time, t, action, at[0] + v.width / 2f, at[1] + v.height / 2f, 0))
        }
        // The view's click runs from the main looper.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The shown [text] that stands on the window (not on a page of a pager beside it). */
    private fun shownText(v: View, text: String): View? = if (v is TextView && v.text.toString() == text && v.isShown && IntArray(2).also { v.getLocationInWindow(it) }[0] in 0 until v.rootView.width) v
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { shownText(g.getChildAt(it), text) } }

    /** The home [splash] leads to asks for a place: the user picks the saved address, which becomes the app's place and goes back to the home. */
    private fun pickSavedPlace(splash: Activity): HomeActivity {
        // One saved address with id 12, so the picker's list holds a single row.
        answers["user/address/get"] = "{\"user\":{\"addresses\":[{\"id\":12,\"display_title\":\"Work\",\"location\":\"Connaught Place\"}]}}"
        val home = Robolectric.buildActivity(HomeActivity::class.java, nextAfterSplash(splash)).setup().get()
        // The home asks for a place on start, so it opens the location search for a result.
        val search = shadowOf(home).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(ConsumerLocationSearchActivity::class.java, search.intent).setup().get()
        val places = picker.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view)
        await { places.childCount == 1 }
        tap(picker, places.getChildAt(0))
        await { picker.isFinishing }
        // Hands the picker's result back to the home, as onActivityResult would.
        shadowOf(home).receiveResult(search.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        return home
    }

    /** Keys pressed on a keyboard, dispatched to [activity]'s window: they go to its focused field. */
    private fun type(activity: Activity, text: String) {
        // The virtual keyboard map turns each character into key down and key up events. The
        // activity sends these to its focused view, so the field must be focused first.
        KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(text.toCharArray()).forEach { activity.dispatchKeyEvent(it) }
    }

    @Test
    fun theHomesSearchBarOpensTheSearchWhoseFieldTakesTypingAndWhoseRowOpensItsRestaurant() {
        // The home data's placeholder is expected in both the bar and the search field.
        answers["tabbed/home"] = "{\"search_snippet_header\":{\"search_bar\":{\"placeholder\":\"Search for biryani\"}}," +
            "\"tabs\":[{\"id\":\"home\",\"title\":{\"text\":\"Delivery\"},\"subtabs\":[{\"page_type\":\"PAGE_ORDER\"}]}]}"
        answers["gw/search"] = "{\"results\":[]}"
        answers["gw/search/blank_state"] = blankState
        answers["gw/search/suggest"] = "{\"results\":[${result(8, "Pizza Hut")},${result(9, "Pizza Express")}]}"
        val home = pickSavedPlace(Robolectric.buildActivity(Splash::class.java).setup().get())
        // The user signs in from the home: a finger on the header's place opens the place page, whose bookmarks button opens the login.
        var place: View? = null
        await {
            // The place is the header's first TextView that is not an icon font view.
            place = ((home.pagerAdapter?.getFragment(0) as? com.application.zomato.tabbed.fragment.TabsFragment)?.childFragmentManager
                ?.findFragmentById(R.id.location_container)?.view as? ViewGroup)?.let { row -> (0 until row.childCount).map { row.getChildAt(it) }.firstOrNull { it is TextView && it !is com.zomato.ui.atomiclib.atom.ZIconFontTextView } }
            place?.let { it.isShown && it.height > 0 } == true
        }
        tap(home, place!!)
        // The place page's intent is picked from the started activities by class. Later checks
        // expect requests to carry a token ending in "tok-9".
        com.application.zomato.testutil.signInByPhone(com.application.zomato.testutil.loginFromPlacePage(
            generateSequence { shadowOf(home).nextStartedActivity }.first { it.component?.className == ConsumerLocationSearchActivity::class.java.name }))
        var bar: View? = null
        await {
            // Looked up again on every poll until the bar is shown and has height.
            bar = (home.pagerAdapter?.getFragment(0) as? com.application.zomato.tabbed.fragment.TabsFragment)?.view?.findViewById(R.id.search_bar)
            bar?.let { it.isShown && it.height > 0 } == true
        }
        // The bar shows the home data's placeholder; a finger on it opens the search page, whose field shows it too.
        assertEquals("Search for biryani", (bar as com.application.zomato.tabbed.fragment.HomeSearchBar).editText.hint?.toString())
        tap(home, bar!!)
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(AutoSuggestionV14Activity::class.java.name, opened.component?.className)
        val page = Robolectric.buildActivity(AutoSuggestionV14Activity::class.java, opened).setup().get()
        val tabs = page.findViewById<View>(R.id.stickyTabSnippet)
        // Waits for both tab titles, a laid-out tab strip and the first suggestions.
        await { texts(tabs).containsAll(listOf("Delivery", "Dining")) && tabs.height > 0 && texts(page.window.decorView).contains("Pizza Hut") }
        // The field and the tabs stand on the window, with room.
        val field = page.findViewById<com.zomato.ui.atomiclib.molecules.VSearchBar>(R.id.search_edit_text).searchEditText
        // The field and the tabs must lie fully inside the window's height.
        for (v in listOf(field, tabs)) assertTrue("${top(v)}+${v.height}", v.height > 0 && top(v) >= 0 && top(v) + v.height <= page.window.decorView.height)
        assertEquals("Search for biryani", field.hint?.toString())

        // With the first suggestions on screen, a finger on the field focuses it and the keyboard's keys fill it; the page asks for their suggestions.
        answers["gw/search/suggest"] = "{\"results\":[${result(11, "Dosa Plaza")},${result(12, "Dosa Corner")}]}"
        tap(page, field)
        assertTrue(field.isFocused)
        type(page, "dosa")
        assertEquals("dosa", field.text.toString())
        // The request body must carry "q":"dosa", and the "Dosa Corner" row must be on screen.
        await { seen.any { it.contains("gw/search/suggest") && it.contains("\"q\":\"dosa\"") } && shownText(page.window.decorView, "Dosa Corner") != null }
        // The signed-in user's search: the request carries the login's token.
        assertTrue(seen.toString(), seen.any { it.contains("gw/search/suggest") && it.contains("\"q\":\"dosa\"") && it.endsWith(" tok-9") })

        // A finger on a row opens its link, and the app's router opens that restaurant's page.
        tap(page, shownText(page.window.decorView, "Dosa Corner")!!)
        // The row's deeplink is the first started intent that carries data.
        val link = generateSequence { shadowOf(page).nextStartedActivity }.first { it.data != null }
        assertEquals(Uri.parse("zomato://restaurant/12"), link.data)
        val router = Robolectric.buildActivity(com.application.zomato.routers.ShortlinkRouter::class.java, link).setup().get()
        val restaurant = generateSequence { shadowOf(router).nextStartedActivity }.toList()
            .first { it.component?.className == ResMenuCartActivity::class.java.name }
        // The restaurant page's init model carries the id from the link, 12.
        assertEquals(12, (restaurant.getSerializableExtra(ResMenuCartActivity.KEY_RES_MENU_INIT_MODEL) as ResMenuInitModel).resId)

        // A finger on the second tab shows its page.
        val pager = page.findViewById<androidx.viewpager.widget.ViewPager>(R.id.auto_suggest_view_pager)
        tap(page, shownText(tabs, "Dining")!!)
        // A tap on the tab is expected to switch the pager to its second page.
        await { pager.currentItem == 1 }
        assertEquals(1, pager.currentItem)
    }

    @Test
    fun theHalfTypedQueriesAnswersLandingLastLeaveTheTypedQuerysRowsWhoseRowOpensItsRestaurant() {
        answers["tabbed/home"] = "{\"tabs\":[{\"id\":\"home\",\"title\":{\"text\":\"Delivery\"},\"subtabs\":[{\"page_type\":\"PAGE_ORDER\"}]}]}"
        answers["gw/search/blank_state"] = blankState
        answers["gw/search/suggest"] = "{\"results\":[${result(8, "Pizza Hut")},${result(9, "Pizza Express")}]}"
        // "d", "do" and "dos" are answered with no rows, and late: after "dosa"'s rows.
        val answer = server.dispatcher
        val late = java.util.concurrent.atomic.AtomicInteger()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (Regex("\"q\":\"(d|do|dos)\"").containsMatchIn(request.body.clone().readUtf8())) {
                    // Holds each prefix answer for one second on the server thread, so it lands
                    // after dosa's answer.
                    Thread.sleep(1_000)
                    // Counts the delayed answers. Three means that d, do and dos were each
                    // answered once.
                    MockResponse().setBody("{\"results\":[]}").also { late.incrementAndGet() }
                } else answer.dispatch(request)
        }
        val home = pickSavedPlace(Robolectric.buildActivity(Splash::class.java).setup().get())
        var bar: View? = null
        await {
            bar = (home.pagerAdapter?.getFragment(0) as? com.application.zomato.tabbed.fragment.TabsFragment)?.view?.findViewById(R.id.search_bar)
            bar?.let { it.isShown && it.height > 0 } == true
        }
        tap(home, bar!!)
        val opened = generateSequence { shadowOf(home).nextStartedActivity }.first { it.component?.className == AutoSuggestionV14Activity::class.java.name }
        val page = Robolectric.buildActivity(AutoSuggestionV14Activity::class.java, opened).setup().get()
        await { texts(page.window.decorView).contains("Pizza Hut") }
        // Replaced before typing, so only the full query gets rows. Dosa Republic links to id 21.
        answers["gw/search/suggest"] = "{\"results\":[${result(21, "Dosa Republic")},${result(11, "Dosa Plaza")},${result(12, "Dosa Corner")}]}"
        val field = page.findViewById<com.zomato.ui.atomiclib.molecules.VSearchBar>(R.id.search_edit_text).searchEditText
        tap(page, field)
        type(page, "dosa")

        // Once the half-typed queries' answers have landed, the list still shows "dosa"'s rows.
        await { late.get() == 3 && shownText(page.window.decorView, "Dosa Republic") != null }
        // About 900 ms more, in 30 ms rounds, so any late answer still has time to take effect
        // before the check.
        repeat(30) { Thread.sleep(30); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30)) }
        val row = shownText(page.window.decorView, "Dosa Republic")
        assertTrue("${late.get()} late, shown ${texts(page.window.decorView)}", row != null && shownText(page.window.decorView, "Dosa Corner") != null)
        // A finger on the row opens its restaurant through the app's router.
        tap(page, row!!)
        val link = generateSequence { shadowOf(page).nextStartedActivity }.first { it.data != null }
        val router = Robolectric.buildActivity(com.application.zomato.routers.ShortlinkRouter::class.java, link).setup().get()
        val restaurant = generateSequence { shadowOf(router).nextStartedActivity }.first { it.component?.className == ResMenuCartActivity::class.java.name }
        // 21 is the id in Dosa Republic's link.
        assertEquals(21, (restaurant.getSerializableExtra(ResMenuCartActivity.KEY_RES_MENU_INIT_MODEL) as ResMenuInitModel).resId)
    }

    @Test
    fun aSearchOpenedWithATypedQueryListsItsResults() {
        answers["gw/search/blank_state"] = blankState
        answers["gw/search/suggest"] = "{\"results\":[${result(8, "Pizza Hut")},${result(9, "Pizza Express")}]}"
        val home = Robolectric.buildActivity(Splash::class.java).setup().get()
        nextAfterSplash(home)

        // As the home's search bar does: the search page opens with the typed text.
        AutoSuggestionV14Activity.start(home, "pizza")
        val page = Robolectric.buildActivity(AutoSuggestionV14Activity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        await { texts(page.window.decorView).containsAll(listOf("Pizza Hut", "Pizza Express")) }
        // Waits up to one second per request. A null ends the sequence, and first() then throws if
        // no suggest request came.
        val query = generateSequence { server.takeRequest(1, TimeUnit.SECONDS) }.first { it.path!!.contains("gw/search/suggest") }
        assertTrue(query.body.readUtf8().contains("\"q\":\"pizza\""))
        val list = findList(page.window.decorView)!!
        // The answer's two rows are the list's only items.
        assertEquals(2, list.adapter!!.itemCount)
        // The tab strip shows the answer's tab titles.
        assertTrue(texts(page.window.decorView).containsAll(listOf("Delivery", "Dining")))
    }

    @Test
    fun aResultThatOpensTheResultsSheetSendsItsBodyAndTheSheetListsTheAnswersRows() {
        // A row that links to the restaurant with id 8.
        fun row(name: String) = "{\"layout_config\":{\"snippet_type\":\"action_snippet_type_1\"},\"action_snippet_type_1\":{\"title\":{\"text\":\"$name\"}," +
            "\"click_action\":{\"type\":\"deeplink\",\"deeplink\":{\"url\":\"zomato://restaurant/8\"}}}}"
        // The first result opens the results sheet with a URL, a header of "Pizza" and a post body
        // of {"dish_id":5}, given as an escaped JSON string.
        answers["gw/search/suggest"] = "{\"results\":[{\"type\":\"\",\"data\":{\"layout_config\":{\"snippet_type\":\"action_snippet_type_1\"}," +
            "\"action_snippet_type_1\":{\"title\":{\"text\":\"All pizza places\"},\"click_action\":{\"type\":\"open_search_result_bottomsheet\"," +
            "\"open_search_result_bottomsheet\":{\"url\":\"gw/search/results\",\"header\":\"Pizza\",\"post_body\":\"{\\\"dish_id\\\":5}\"}}}}},${result(9, "Pizza Express")}]}"
        answers["gw/search/results"] = "{\"results\":[${row("Pizza Hut")},${row("Domino's")}],\"search_bar\":{\"placeholder\":\"Search within pizza\"}}"
        answers["gw/search/blank_state"] = blankState
        val home = Robolectric.buildActivity(Splash::class.java).setup().get()
        // Picks the saved place, which the sheet's location bar shows later.
        pickSavedPlace(home)
        AutoSuggestionV14Activity.start(home, "pizza")
        val page = Robolectric.buildActivity(AutoSuggestionV14Activity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        await { texts(page.window.decorView).contains("All pizza places") }
        val list = findList(page.window.decorView)!!
        // Taps the list child whose texts include the bottom-sheet result.
        tap(page, (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains("All pizza places") })

        // The sheet asks for the results with the action's body and lists the answer's rows.
        await { page.supportFragmentManager.findFragmentByTag("SearchV14BottomSheetFragment")?.view?.let { texts(it).containsAll(listOf("Pizza Hut", "Domino's")) } == true }
        val sheet = page.supportFragmentManager.findFragmentByTag("SearchV14BottomSheetFragment")!!.requireView()
        assertTrue(texts(sheet).toString(), texts(sheet).containsAll(listOf("Pizza Hut", "Domino's")))
        val query = generateSequence { server.takeRequest(1, TimeUnit.SECONDS) }.first { it.path!!.contains("gw/search/results") }
        // The action's post body must be sent as the request body.
        assertTrue(query.body.readUtf8().contains("\"dish_id\":5"))
        // The action's header is the sheet's title, above its page.
        val title = shownText(sheet, "Pizza")!!
        // The title must end above the location bar.
        assertTrue(title.height > 0 && top(title) + title.height <= top(sheet.findViewById(R.id.location_container)))
        // The sheet's page shows the app's place in its location bar at the top.
        assertTrue(texts(sheet.findViewById(R.id.location_container)).contains("Connaught Place"))
        // The parts the page shows and hides are the bar's own: its back action, the place's title and its underline.
        val bar = sheet.findViewById<View>(R.id.location_container)
        assertEquals(View.VISIBLE, bar.findViewById<View>(R.id.left_action).visibility)
        assertTrue(texts(bar.findViewById(R.id.location_inner_container)).contains("Connaught Place"))
        assertEquals(View.VISIBLE, bar.findViewById<View>(R.id.location_dashed_underline).visibility)
        // The answer's search bar shows with its placeholder.
        val searchBar = sheet.findViewById<com.zomato.ui.atomiclib.molecules.VSearchBar>(R.id.searchBar)
        assertEquals(View.VISIBLE, searchBar.visibility)
        assertEquals("Search within pizza", searchBar.hint.toString())
    }

    @Test
    fun aSheetWhoseLoadFailsShowsItsErrorAndRetrysRowsSizeTheSheet() {
        // Rows without a click action. Only their titles are checked.
        fun row(name: String) = "{\"layout_config\":{\"snippet_type\":\"action_snippet_type_1\"},\"action_snippet_type_1\":{\"title\":{\"text\":\"$name\"}}}"
        answers["gw/search/suggest"] = "{\"results\":[{\"type\":\"\",\"data\":{\"layout_config\":{\"snippet_type\":\"action_snippet_type_1\"}," +
            "\"action_snippet_type_1\":{\"title\":{\"text\":\"All pizza places\"},\"click_action\":{\"type\":\"open_search_result_bottomsheet\"," +
            "\"open_search_result_bottomsheet\":{\"url\":\"gw/search/results\",\"header\":\"Pizza\"}}}}},${result(9, "Pizza Express")}]}"
        answers["gw/search/results"] = "{\"results\":[${row("Pizza Hut")},${row("Domino's")}]}"
        answers["gw/search/blank_state"] = blankState
        // The sheet's first call fails with a server error; the next one answers.
        val answer = server.dispatcher
        // Counts results requests. Only the first gets a 500, and every other request goes to the
        // default dispatcher.
        val calls = java.util.concurrent.atomic.AtomicInteger()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.path!!.contains("gw/search/results") && calls.getAndIncrement() == 0) MockResponse().setResponseCode(500) else answer.dispatch(request)
        }
        val home = Robolectric.buildActivity(Splash::class.java).setup().get()
        nextAfterSplash(home)
        AutoSuggestionV14Activity.start(home, "pizza")
        val page = Robolectric.buildActivity(AutoSuggestionV14Activity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        await { texts(page.window.decorView).contains("All pizza places") }
        val list = findList(page.window.decorView)!!
        tap(page, (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains("All pizza places") })
        // Looked up on every call rather than cached.
        fun sheet() = page.supportFragmentManager.findFragmentByTag("SearchV14BottomSheetFragment")?.view
        fun shown(v: View, text: String): View? = if (v is TextView && v.text == text && v.isShown && v.height > 0) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { shown(g.getChildAt(it), text) } }

        // The error shows in the sheet, with its Retry button inside the sheet's height.
        await { sheet()?.let { shown(it, "Retry") } != null }
        val retry = shown(sheet()!!, "Retry")!!
        // Retry's top, measured from the sheet's top.
        val at = IntArray(2).also { retry.getLocationInWindow(it) }[1] - IntArray(2).also { sheet()!!.getLocationInWindow(it) }[1]
        assertTrue("Retry at $at of ${sheet()!!.height}", at >= 0 && at + retry.height <= sheet()!!.height)

        // Retry's rows show, and the sheet's height is fitted to them.
        val sheetDialog = (page.supportFragmentManager.findFragmentByTag("SearchV14BottomSheetFragment") as androidx.fragment.app.DialogFragment).dialog!!
        val r = IntArray(2).also { retry.getLocationInWindow(it) }
        val time = android.os.SystemClock.uptimeMillis()
        for ((action, t) in listOf(MotionEvent.ACTION_DOWN to time, MotionEvent.ACTION_UP to time + 50))
            sheetDialog.dispatchTouchEvent(MotionEvent.obtain(time, t, action, r[0] + retry.width / 2f, r[1] + retry.height / 2f, 0))
        // The behavior belongs to the sheet view's parent container.
        val behavior = com.google.android.material.bottomsheet.BottomSheetBehavior.from(sheet()!!.parent as View)
        fun rows() = findList(sheet()!!)?.let { l -> (0 until l.childCount).flatMap { texts(l.getChildAt(it)) } }
        // Collapsed or opened fully, the sheet is as tall as its title, the page's app bar (its location bar) and its rows.
        fun fitted() = shownText(sheet()!!, "Pizza")!!.height + sheet()!!.findViewById<View>(R.id.search_app_bar_layout).height + findList(sheet()!!)!!.height
        // Waits for both the retried rows and a peek height that matches them.
        await { rows()?.containsAll(listOf("Pizza Hut", "Domino's")) == true && behavior.peekHeight == fitted() }
        assertEquals(listOf("Pizza Hut", "Domino's"), rows())
        assertEquals(fitted(), behavior.peekHeight)
        assertEquals(fitted(), (sheet()!!.parent as View).height)
        // Two calls: the failed one and the retry.
        assertEquals(2, calls.get())
    }

    @Test
    fun aFingerOnAResultsSheetsFilterPillReloadsItsResultsWithThatFilter() {
        fun row(name: String) = "{\"layout_config\":{\"snippet_type\":\"action_snippet_type_1\"},\"action_snippet_type_1\":{\"title\":{\"text\":\"$name\"}}}"
        answers["gw/search/suggest"] = "{\"results\":[{\"type\":\"\",\"data\":{\"layout_config\":{\"snippet_type\":\"action_snippet_type_1\"}," +
            "\"action_snippet_type_1\":{\"title\":{\"text\":\"All pizza places\"},\"click_action\":{\"type\":\"open_search_result_bottomsheet\"," +
            "\"open_search_result_bottomsheet\":{\"url\":\"gw/search/results\",\"header\":\"Pizza\"}}}}},${result(9, "Pizza Express")}]}"
        // The answer carries two rail filters, "Rating 4+" with post key rating_4 and "Pure veg"
        // with post key veg.
        answers["gw/search/results"] = "{\"results\":[${row("Pizza Hut")},${row("Domino's")}],\"filter_info\":{\"rail_filters\":[" +
            "{\"title\":{\"text\":\"Rating 4+\"},\"post_key\":\"rating_4\"},{\"title\":{\"text\":\"Pure veg\"},\"post_key\":\"veg\"}]}}"
        answers["gw/search/blank_state"] = blankState
        val home = Robolectric.buildActivity(Splash::class.java).setup().get()
        nextAfterSplash(home)
        AutoSuggestionV14Activity.start(home, "pizza")
        val page = Robolectric.buildActivity(AutoSuggestionV14Activity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        await { texts(page.window.decorView).contains("All pizza places") }
        val list = findList(page.window.decorView)!!
        tap(page, (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains("All pizza places") })
        // The sheet's answer carries its filter rail: the pills show above its rows, on the sheet's window.
        await { page.supportFragmentManager.findFragmentByTag("SearchV14BottomSheetFragment")?.view?.let { shownText(it, "Rating 4+") != null && shownText(it, "Pizza Hut") != null } == true }
        val sheet = page.supportFragmentManager.findFragmentByTag("SearchV14BottomSheetFragment") as androidx.fragment.app.DialogFragment
        // The pill is the TextView's parent, which receives the tap.
        val pill = shownText(sheet.requireView(), "Rating 4+")!!.parent as View
        val at = IntArray(2).also { pill.getLocationInWindow(it) }
        // The pill must have height and lie inside the sheet's window.
        assertTrue("pill at $at", pill.height > 0 && at[1] >= 0 && at[1] + pill.height <= sheet.requireView().rootView.height)
        // The pills must sit above the rows.
        assertTrue(top(pill) < top(shownText(sheet.requireView(), "Pizza Hut")!!))
        // A finger on the pill (in the sheet's own window) reloads the results with that filter applied.
        val time = android.os.SystemClock.uptimeMillis()
        // Down and up carry the same time, so the sheet's dialog gets a quick tap at the pill's
        // centre.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            sheet.dialog!!.dispatchTouchEvent(MotionEvent.obtain(time, time, action, at[0] + pill.width / 2f, at[1] + pill.height / 2f, 0))
        await { seen.any { it.contains("gw/search/results") && it.contains("rating_4") } }
        // The reload must carry rating_4 and must not carry veg, so only the tapped filter is
        // applied.
        assertTrue(seen.toString(), seen.any { it.contains("gw/search/results") && it.contains("rating_4") && !it.contains("veg") })
    }
}
