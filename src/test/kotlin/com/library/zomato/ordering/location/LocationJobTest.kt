/*
 * End-to-end tests of choosing the delivery location: the location search page, the home header,
 * the address book, delivery instructions and ordering for someone else. A MockWebServer records
 * every request. It answers by path suffix from the answers map, drops the connection for suffixes
 * in dropped, and returns 404 otherwise. The saved-address list is preset in start, and each test
 * adds the answers its screens will call for before opening them. Each screen is built from the
 * intent the previous one started, and await runs the main looper until the expected text or state
 * appears.
 */
package com.library.zomato.ordering.location

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.activities.Splash
import com.application.zomato.app.uikit.resolveActionItem
import com.application.zomato.location.search.ConsumerLocationSearchActivity
import com.application.zomato.tabbed.fragment.TabsFragment
import com.application.zomato.tabbed.home.HomeActivity
import com.application.zomato.testutil.nextAfterSplash
import com.library.zomato.ordering.instructions.view.DeliveryInstructionActivity
import com.library.zomato.ordering.location.search.LocationSearchActivityStarterConfig
import com.library.zomato.ordering.location.search.LocationSearchSource
import com.library.zomato.ordering.location.search.ui.LocationSearchActivity
import com.library.zomato.ordering.order.address.ui.UserAddressesActivity
import com.zomato.ui.atomiclib.data.action.ActionItemData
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
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

/** Choosing the delivery location from the saved addresses, the address book and its delivery instructions. */
@RunWith(RobolectricTestRunner::class)
class LocationJobTest {

    private val server = MockWebServer()
    /**
     * Maps a path suffix to a JSON body. The dispatcher uses the first entry whose key the path
     * ends with, and HashMap order decides between overlapping keys. gw/order/contacts does not
     * end the submit path, so those two never clash.
     */
    private val answers = HashMap<String, String>()
    /**
     * Written on the server thread and read by the test; copy-on-write lets the test iterate it
     * safely while new requests arrive.
     */
    private val requests = CopyOnWriteArrayList<RecordedRequest>()
    /** Paths whose connection the server drops (a network failure). */
    private val dropped = HashSet<String>()

    @Before
    fun start() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                requests.add(request)
                val path = request.requestUrl!!.encodedPath
                // Dropped suffixes are checked before answers, so a suffix in both sets still
                // fails at the connection.
                if (dropped.any { path.endsWith(it) }) return MockResponse().setSocketPolicy(okhttp3.mockwebserver.SocketPolicy.DISCONNECT_AT_START)
                // A path with no matching suffix gets a 404, which tests use as a failed load, for
                // example delivery suggestions before any answer is set.
                return answers.entries.firstOrNull { path.endsWith(it.key) }?.let { MockResponse().setBody(it.value) }
                    ?: MockResponse().setResponseCode(404)
            }
        }
        server.start()
        System.setProperty("app.api.base_url", server.url("/").toString())
        // Preset list: address 11 titled Home and address 12 titled Work. Only address 12's row
        // carries the Add instructions button.
        answers["user/address/get"] = "{\"user\":{\"addresses\":[${address(11, "Home", "Koramangala")},${address(12, "Work", "Indiranagar", instructionsButton)}]}}"
    }

    @After
    fun stop() {
        System.clearProperty("app.api.base_url")
        server.shutdown()
    }

    /**
     * Takes turns sleeping 30 ms and advancing the paused main looper by 30 ms, so tasks posted
     * with short delays also run. It stops at the condition or after 10 seconds, without failing
     * on a timeout.
     */
    private fun await(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(30)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30))
        }
    }

    /** The launcher screen, the program's start. */
    private fun launcher(): Activity = Robolectric.buildActivity(Splash::class.java).setup().get().also { nextAfterSplash(it) }

    /**
     * Collects TextView texts depth-first into out, skipping empty texts and views whose own flag
     * is not VISIBLE. A visible child of a hidden parent still counts.
     */
    private fun texts(v: View, out: MutableList<String> = mutableListOf()): List<String> {
        if (v is TextView && v.visibility == View.VISIBLE && v.text.isNotEmpty()) out.add(v.text.toString())
        if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), out)
        return out
    }

    /**
     * extra is spliced in just before the closing brace, so it must begin with a comma, as
     * instructionsButton does.
     */
    private fun address(id: Int, title: String, subtitle: String, extra: String = "") =
        "{\"id\":$id,\"display_title\":\"$title\",\"display_subtitle\":\"$subtitle\",\"latitude\":12.9,\"longitude\":77.6$extra}"

    /** The delivery instructions page of the address row whose instructions button the user taps (the book opens it for a result). */
    private fun tapInstructions(book: Activity): Activity {
        // Clicks the first shown text reading Add instructions; in the preset list only address
        // 12's row has one.
        views(book.window.decorView).first { it is TextView && it.isShown && it.text.toString() == "Add instructions" }.performClick()
        val next = shadowOf(book).nextStartedActivityForResult
        // The book opens the instructions page for a result with request code 401.
        assertEquals(401, next.requestCode)
        return Robolectric.buildActivity(DeliveryInstructionActivity::class.java, next.intent).setup().get()
    }

    /**
     * One single-choice snippet under the identifier main_instruction, with options door and
     * no_bell. The save button's api action posts to order/save_delivery_instruction with params
     * holding address_id 12. Tests cut this string before params or before click_action to get the
     * other variants.
     */
    private val suggestions = "{\"response\":{\"header\":{\"title\":{\"text\":\"Delivery instructions\"}}," +
        "\"items\":[{\"type\":\"choose_one_snippet_type_1\",\"snippet_config\":{\"identifier\":\"main_instruction\"}," +
        "\"choose_one_snippet_type_1\":{\"items\":[{\"id\":\"door\",\"title\":{\"text\":\"Leave at the door\"}}," +
        "{\"id\":\"no_bell\",\"title\":{\"text\":\"Don't ring the bell\"}}]}}]," +
        "\"bottom_button\":{\"text\":\"Save instructions\",\"click_action\":{\"type\":\"api\"," +
        "\"api\":{\"url\":\"order/save_delivery_instruction\",\"params\":\"{\\\"address_id\\\":\\\"12\\\"}\"}}}}}"

    /**
     * Address 12's row button. Its open_delivery_instruction action carries address_id 12 and
     * source cart, which the suggestions request must then send.
     */
    private val instructionsButton = ",\"button\":{\"text\":\"Add instructions\",\"click_action\":{\"type\":\"open_delivery_instruction\"," +
        "\"data\":{\"address_id\":\"12\",\"source\":\"cart\"}}}"

    /**
     * The view itself followed by all its descendants, in pre-order.
     */
    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** The address book and the delivery instructions page of address 12, opened from its row's button. */
    private fun openInstructions(): Pair<Activity, Activity> {
        val from = launcher()
        resolveActionItem(from, ActionItemData("open_address_book"), null)
        val book = Robolectric.buildActivity(UserAddressesActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        // The book's rows have loaded once the second address's subtitle shows.
        await { texts(book.window.decorView).contains("Indiranagar") }
        return book to tapInstructions(book)
    }

    @Test
    fun aSavedAddressPickedInTheLocationSearchBecomesTheAppLocation() {
        val from = launcher()
        // How the app opens the location page without a result (as a feed row's change-location action does).
        LocationFacade.getInstance().openLocationSearch(from, LocationSearchActivityStarterConfig(locationSearchSource = LocationSearchSource.APP_HOME))
        val search = Robolectric.buildActivity(LocationSearchActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        await { texts(search.window.decorView).contains("Work") }
        val list = search.findViewById<RecyclerView>(R.id.recycler_view)
        // Two rows, one for each saved address.
        assertEquals(2, list.adapter!!.itemCount)
        assertTrue(texts(list).containsAll(listOf("Home", "Koramangala", "Work", "Indiranagar")))

        // A typed place lists the places the search answers; clearing the field brings the saved addresses back.
        answers["tabbed/location_search.json"] = "{\"status\":\"success\",\"countries\":[{\"title\":\"India\",\"location_suggestions\":[" +
            "{\"entity_id\":5,\"display_title\":\"Lake View\",\"display_subtitle\":\"Bengaluru\"},{\"entity_id\":6,\"display_title\":\"Lake Road\",\"display_subtitle\":\"Kolkata\"}]}]}"
        // The search box must be enabled for typing.
        val field = search.findViewById<android.widget.EditText>(R.id.search_edit_text)
        assertTrue(field.isEnabled)
        // Setting the text starts a search; its request must carry the typed text as q.
        field.setText("lake")
        await { texts(list).contains("Lake Road") }
        assertTrue(texts(list).containsAll(listOf("Lake View", "Bengaluru", "Lake Road", "Kolkata")))
        // last picks the most recent search request in case typing sent more than one.
        assertEquals("lake", requests.last { it.path!!.contains("location_search.json") }.requestUrl!!.queryParameter("q"))
        // A searched place's options button is labelled as a saved location's, a saved address's as an address's.
        val options = { title: String -> (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains(title) }.findViewById<View>(R.id.edit).contentDescription.toString() }
        // A searched place's options button carries the saved-location description.
        assertEquals(search.getString(R.string.accessibility_location_saved_action), options("Lake Road"))
        // Clearing the field brings back the saved-address rows, whose options button carries the
        // address description.
        field.setText("")
        await { texts(list).contains("Work") }
        assertEquals(search.getString(R.string.accessibility_location_address_action), options("Work"))

        (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains("Work") }.performClick()
        await { search.isFinishing }
        assertTrue(search.isFinishing)
        // The picked saved address becomes the facade's location, keeping its id 12 and its title.
        assertEquals(12, LocationFacade.getInstance().getZomatoLocation()?.addressId)
        assertEquals("Work", LocationFacade.getInstance().getZomatoLocation()?.displayTitle)
    }

    @Test
    fun theServersLocationPageActionShowsItsSavedAddressSectionUnderItsTitleAndAFingerOnAnAddressPicksIt() {
        val from = launcher()
        // A server-built open_location_page action with one saved_addresses section, titled Saved
        // addresses, holding addresses 11 and 12.
        val action = "{\"type\":\"open_location_page\",\"data\":{\"is_multi_address_flow\":false,\"show_user_saved_locations\":true," +
            "\"sections\":[{\"type\":\"saved_addresses\",\"section_header_title\":\"Saved addresses\",\"saved_addresses\":{\"addresses\":[" +
            "{\"user_address\":${address(11, "Home", "Koramangala")}},{\"user_address\":${address(12, "Work", "Indiranagar")}}]}}]}}"
        // Parsed with Gson so the action is built the way it would be from a server answer.
        resolveActionItem(from, com.google.gson.Gson().fromJson(action, ActionItemData::class.java), null)
        val page = Robolectric.buildActivity(LocationSearchActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.recycler_view)
        await { texts(list).contains("Indiranagar") }
        // The section title must come before the first address's title and subtitle.
        assertEquals(listOf("Saved addresses", "Home", "Koramangala"), texts(list).take(3))
        val work = (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains("Work") }
        val at = IntArray(2).also { work.getLocationInWindow(it) }
        // The Work row must end above the bottom of the window so the touch lands on screen.
        assertTrue(at[1] + work.height <= page.window.decorView.height)
        val time = android.os.SystemClock.uptimeMillis()
        listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP).forEach {
            // it is the action constant, ACTION_DOWN 0 and ACTION_UP 1. So the down event's time
            // is time + 0 and the up's is time + 50.
            page.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + it * 50, it, at[0] + work.width / 2f, at[1] + work.height / 2f, 0))
        }
        await { page.isFinishing }
        assertEquals(12, LocationFacade.getInstance().getZomatoLocation()?.addressId)
    }

    @Test
    fun aSavedAddressDeletedFromItsRowOnTheLocationPageLeavesTheList() {
        // The delete call succeeds.
        answers["user/address/delete"] = "{\"status\":\"success\"}"
        val from = launcher()
        LocationFacade.getInstance().openLocationSearch(from, LocationSearchActivityStarterConfig(locationSearchSource = LocationSearchSource.APP_HOME))
        val search = Robolectric.buildActivity(LocationSearchActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        val list = search.findViewById<RecyclerView>(R.id.recycler_view)
        await { texts(list).contains("Work") }

        // The row's options button offers Delete; its confirmation's Yes deletes the address.
        (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains("Work") }.findViewById<View>(R.id.edit).performClick()
        // The options button opens a popup; the test runs its Delete item straight through the
        // menu.
        org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(R.id.action_delete, 0)
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        // The confirmation asks with the address_delete_ask text.
        assertTrue(texts(dialog.window!!.decorView).contains(search.getString(R.string.address_delete_ask)))
        // Clicks the dialog's Yes.
        views(dialog.window!!.decorView).first { it is TextView && it.text.toString() == search.getString(R.string.yes) }.performClick()
        await { !texts(list).contains("Work") }
        // single: exactly one delete call, form-encoded with only the address id.
        assertEquals("address_id=12", requests.single { it.path!!.endsWith("user/address/delete") }.body.readUtf8())
        // Only Home's title and subtitle and its two icon-font button texts remain.
        assertEquals(listOf("Home", "Koramangala") + listOf(R.string.icon_font_3_dot_horizontal, R.string.icon_font_share_droid).map(search::getString), texts(list))
        // Deleting fetches no place details.
        assertTrue(requests.none { it.path!!.contains("location_geodata") })
    }

    @Test
    fun aFingerOnASavedAddressesShareButtonOnTheLocationPageSendsItAndShowsItsSharingMessage() {
        // The share call succeeds with a sharing message, which the page is expected to show as a
        // toast.
        answers["user/address/share"] = "{\"status\":\"success\",\"sharing_msg\":\"Find me at Work https://x/a\"}"
        val from = launcher()
        LocationFacade.getInstance().openLocationSearch(from, LocationSearchActivityStarterConfig(locationSearchSource = LocationSearchSource.APP_HOME))
        val search = Robolectric.buildActivity(LocationSearchActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        val list = search.findViewById<RecyclerView>(R.id.recycler_view)
        await { texts(list).contains("Work") }
        val share = (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains("Work") }.findViewById<View>(R.id.btn_share)
        // The share button's text is the share glyph from the icon font.
        assertEquals(search.getString(R.string.icon_font_share_droid), (share as TextView).text.toString())
        val at = IntArray(2).also { share.getLocationInWindow(it) }
        val time = android.os.SystemClock.uptimeMillis()
        listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP).forEach {
            search.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + it * 50, it, at[0] + share.width / 2f, at[1] + share.height / 2f, 0))
        }
        // The toast shows the server's sharing message unchanged.
        await { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == "Find me at Work https://x/a" }
        assertEquals("Find me at Work https://x/a", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        // The share call is form-encoded with only the address id.
        assertEquals("address_id=12", requests.single { it.path!!.contains("user/address/share") }.body.readUtf8())
        // Sharing leaves the page open.
        assertTrue(!search.isFinishing)
    }

    @Test
    fun aFailedPlaceSearchShowsItsMessageAndATypedPlacePickedBecomesTheAppPlaceForWhichHomeLoadsItsFeed() {
        // One Delivery tab with a PAGE_ORDER subtab, giving home a tab to load its feed into.
        answers["tabbed/home"] = "{\"tabs\":[{\"id\":\"home\",\"title\":{\"text\":\"Delivery\"},\"subtabs\":[{\"page_type\":\"PAGE_ORDER\"}]}]}"
        // Feed rows returned for home's feed request; the test later looks for these titles on the
        // home screen.
        answers["gw/search"] = "{\"results\":[" + listOf("Top picks in Malad", "Near you").joinToString(",") {
            "{\"layout_config\":{\"snippet_type\":\"action_snippet_type_1\"},\"action_snippet_type_1\":{\"title\":{\"text\":\"$it\"}}}" } + "]}"
        val splash = Robolectric.buildActivity(Splash::class.java).setup().get()
        // Home is built from the intent the splash produced.
        val home = Robolectric.buildActivity(HomeActivity::class.java, nextAfterSplash(splash)).setup().get()
        // The location page the home opens without a location.
        val opened = shadowOf(home).nextStartedActivityForResult
        val search = Robolectric.buildActivity(ConsumerLocationSearchActivity::class.java, opened.intent).setup().get()
        val list = search.findViewById<RecyclerView>(R.id.recycler_view)
        await { texts(list).contains("Work") }

        // The search answered with an error shows its message row.
        val field = search.findViewById<android.widget.EditText>(R.id.search_edit_text)
        // No location_search.json answer is set yet, so the search gets a 404. The list then shows
        // only the no-internet row.
        field.setText("malad")
        await { texts(list).isNotEmpty() && !texts(list).contains("Work") }
        assertEquals(listOf(search.getString(R.string.emptycases_no_internet)), texts(list))

        // Two subzone suggestions; only the first carries coordinates.
        answers["tabbed/location_search.json"] = "{\"status\":\"success\",\"countries\":[{\"title\":\"India\",\"location_suggestions\":[" +
            "{\"entity_id\":7,\"entity_type\":\"subzone\",\"entity_latitude\":19.18,\"entity_longitude\":72.84,\"display_title\":\"Malad West\",\"display_subtitle\":\"Mumbai\"}," +
            "{\"entity_id\":8,\"entity_type\":\"subzone\",\"display_title\":\"Malad East\",\"display_subtitle\":\"Mumbai\"}]}]}"
        // Details for entity 7, whose entity_name is expected to become the app's place and to be
        // sent with the home reload.
        answers["tabbed/location_geodata"] = "{\"location\":{\"entity_id\":7,\"entity_type\":\"subzone\",\"entity_name\":\"Malad West, Mumbai\"," +
            "\"display_title\":\"Malad West\",\"display_subtitle\":\"Mumbai\",\"entity_latitude\":19.18,\"entity_longitude\":72.84,\"city_id\":3}}"
        // Changing the text searches again, this time against the new answer.
        field.setText("malad w")
        await { texts(list).contains("Malad East") }
        // Tapping a searched place fetches its details; the place becomes the app's place and goes back to the home.
        (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains("Malad West") }.performClick()
        await { search.isFinishing }
        // single: tapping the place makes exactly one details request.
        val details = requests.single { it.path!!.contains("tabbed/location_geodata") }.requestUrl!!
        // The tapped suggestion's id, type and latitude go out as query parameters.
        assertEquals(listOf("7", "subzone", "19.18"), listOf("entity_id", "entity_type", "lat").map { details.queryParameter(it) })
        assertEquals("Malad West, Mumbai", LocationFacade.getInstance().getZomatoLocation()?.entityName)
        // Robolectric does not deliver activity results by itself, so the page's result code and
        // intent are passed to home here.
        shadowOf(home).receiveResult(opened.intent, shadowOf(search).resultCode, shadowOf(search).resultIntent)
        await { texts(home.window.decorView).contains("Top picks in Malad") }
        assertTrue(texts(home.window.decorView).containsAll(listOf("Top picks in Malad", "Near you")))
        // Home reloads with the picked place's entity_name.
        assertTrue(requests.any { it.path!!.contains("tabbed/home") && it.requestUrl!!.queryParameter("entity_name") == "Malad West, Mumbai" })
    }

    /** Drives the location page [home] started for a result with [pick]; once the page finishes itself, its own result goes back to [home]. */
    private fun pickOnLocationPage(home: Activity, pick: (Activity, RecyclerView) -> Unit) {
        // Reads started-for-result intents in turn until one targets
        // ConsumerLocationSearchActivity, skipping others that home started. A null ends the
        // sequence, and first() then throws.
        val opened = generateSequence { shadowOf(home).nextStartedActivityForResult }
            .first { it.intent.component?.className == ConsumerLocationSearchActivity::class.java.name }
        val page = Robolectric.buildActivity(ConsumerLocationSearchActivity::class.java, opened.intent).setup().get()
        pick(page, page.findViewById(R.id.recycler_view))
        await { page.isFinishing }
        // Hands the page's result back to home, since Robolectric does not do this by itself.
        shadowOf(home).receiveResult(opened.intent, shadowOf(page).resultCode, shadowOf(page).resultIntent)
    }

    private fun tapRow(list: RecyclerView, text: String) {
        // Waits for the text first, because the rows may still be loading.
        await { texts(list).contains(text) }
        (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains(text) }.performClick()
    }

    /**
     * Wraps each title as an action_snippet_type_1 row in a results list.
     */
    private fun feed(vararg rows: String) = "{\"results\":[" + rows.joinToString(",") {
        "{\"layout_config\":{\"snippet_type\":\"action_snippet_type_1\"},\"action_snippet_type_1\":{\"title\":{\"text\":\"$it\"}}}" } + "]}"

    @Test
    fun aPlacePickedFromHomesHeaderTitleOrContainerBecomesTheAppPlaceForWhichHomeLoadsItsFeed() {
        answers["tabbed/home"] = "{\"tabs\":[{\"id\":\"home\",\"title\":{\"text\":\"Delivery\"},\"subtabs\":[{\"page_type\":\"PAGE_ORDER\"}]}]}"
        answers["gw/search"] = feed("Top picks at work")
        val splash = Robolectric.buildActivity(Splash::class.java).setup().get()
        val home = Robolectric.buildActivity(HomeActivity::class.java, nextAfterSplash(splash)).setup().get()
        // First pick: the Work saved address, which must then show in the header while its feed
        // loads.
        pickOnLocationPage(home) { _, list -> tapRow(list, "Work") }
        // A lambda, so each call reads the current first-tab fragment's header; it is null until
        // that fragment's view exists.
        val header = { (home.pagerAdapter?.getFragment(0) as? TabsFragment)?.view?.findViewById<ViewGroup>(R.id.location_container) }
        // Waits for both the header title and the feed row.
        await { header()?.let { texts(it).contains("Work") } == true && texts(home.window.decorView).contains("Top picks at work") }

        // The header's title opens the location page; a typed place picked there is the app's place, and Home loads for it.
        answers["tabbed/location_search.json"] = "{\"status\":\"success\",\"countries\":[{\"title\":\"India\",\"location_suggestions\":[" +
            "{\"entity_id\":9,\"entity_type\":\"subzone\",\"display_title\":\"Lakeshore Bay\",\"display_subtitle\":\"Bengaluru\"}," +
            "{\"entity_id\":10,\"entity_type\":\"subzone\",\"display_title\":\"Lakeshore Road\",\"display_subtitle\":\"Pune\"}]}]}"
        // Details for entity 9. Its entity_name must become the app's place and go out with home's
        // reload.
        answers["tabbed/location_geodata"] = "{\"location\":{\"entity_id\":9,\"entity_type\":\"subzone\",\"entity_name\":\"Lakeshore Bay, Bengaluru\"," +
            "\"display_title\":\"Lakeshore Bay\",\"display_subtitle\":\"Bengaluru\",\"entity_latitude\":12.93,\"entity_longitude\":77.62,\"city_id\":4}}"
        answers["gw/search"] = feed("Lakeshore specials")
        // A tap on the header's Work title opens the location page again.
        views(header()!!).first { it is TextView && it.text.toString() == "Work" }.performClick()
        pickOnLocationPage(home) { page, list ->
            page.findViewById<android.widget.EditText>(R.id.search_edit_text).setText("lakeshore")
            tapRow(list, "Lakeshore Bay")
        }
        assertEquals("Lakeshore Bay, Bengaluru", LocationFacade.getInstance().getZomatoLocation()?.entityName)
        await { texts(home.window.decorView).contains("Lakeshore specials") }
        assertTrue(requests.map { it.path }.toString(), texts(home.window.decorView).contains("Lakeshore specials"))
        // The most recent home request is the reload for the new place.
        val reload = requests.last { it.path!!.contains("tabbed/home") }.requestUrl!!
        // The reload carries the place name and source app_home.
        assertEquals(listOf("Lakeshore Bay, Bengaluru", "app_home"), listOf("entity_name", "source").map { reload.queryParameter(it) })

        // The header container's tap opens the same page; a saved address picked there loads Home for it too.
        answers["gw/search"] = feed("Home favourites")
        // A tap on the header container opens the same page.
        header()!!.performClick()
        pickOnLocationPage(home) { _, list -> tapRow(list, "Koramangala") }
        await { texts(home.window.decorView).contains("Home favourites") }
        assertEquals(11, LocationFacade.getInstance().getZomatoLocation()?.addressId)
        // After picking the Koramangala address, the latest feed request's path carries
        // address_id=11.
        assertTrue(requests.last { it.path!!.contains("gw/search") }.path!!.contains("address_id=11"))
    }

    @Test
    fun theAddressBookOpensTheDeliveryInstructionsWhereAPickedSuggestionIsSent() {
        // Suggestions and the save both succeed, so the page loads its options and then saves the
        // pick.
        answers["order/get_delivery_suggestions"] = suggestions
        answers["order/save_delivery_instruction"] = "{\"status\":\"success\"}"
        val from = launcher()
        resolveActionItem(from, ActionItemData("open_address_book"), null)
        val book = Robolectric.buildActivity(UserAddressesActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        await { texts(book.window.decorView).contains("Indiranagar") }
        val rows = book.findViewById<RecyclerView>(R.id.recycleView)
        // The address list is shown, not an empty or error view.
        assertEquals(View.VISIBLE, rows.visibility)
        assertTrue(texts(rows).containsAll(listOf("Home", "Koramangala", "Work", "Indiranagar")))

        val page = tapInstructions(book)
        await { texts(page.window.decorView).contains("Don't ring the bell") }
        assertTrue(texts(page.window.decorView).containsAll(listOf("Delivery instructions", "Leave at the door", "Don't ring the bell", "Save instructions")))
        // The first suggestions request made by the instructions page.
        val asked = requests.first { it.path!!.contains("order/get_delivery_suggestions") }
        val form = asked.body.readUtf8()
        // Form-encoded, with address_id 12 and source cart from the row button's action data.
        assertTrue(form, form.contains("address_id=12") && form.contains("source=cart"))

        val decor = page.window.decorView
        // One radio button for each option in the snippet.
        val suggestion = views(decor).filterIsInstance<android.widget.RadioButton>()
        assertEquals(2, suggestion.size)
        suggestion.first { it.text == "Don't ring the bell" }.performClick()
        val button = views(decor).filterIsInstance<com.zomato.ui.atomiclib.atom.ZButton>().first { it.text == "Save instructions" }
        button.performClick()
        // Waits for both the save request and the button to be visible.
        await { requests.any { it.path!!.contains("order/save_delivery_instruction") } && button.visibility == View.VISIBLE }
        val sent = requests.first { it.path!!.contains("order/save_delivery_instruction") }.body.readUtf8()
        // The picked option goes out under the snippet's identifier, together with the address id
        // from the action's params.
        assertTrue(sent, sent.contains("main_instruction=no_bell") && sent.contains("address_id=12"))
        // The page stays with its button visible; it is not expected to finish here.
        assertEquals(View.VISIBLE, button.visibility)
    }

    @Test
    fun aSaveCallWithoutParamsOfItsOwnSendsThePickedInstruction() {
        // Cutting at params and closing the five open objects keeps the save url but drops its
        // params. The body must still carry the picked option.
        answers["order/get_delivery_suggestions"] = suggestions.substringBefore(",\"params\"") + "}}}}}"
        answers["order/save_delivery_instruction"] = "{\"status\":\"success\"}"
        val (_, page) = openInstructions()
        await { texts(page.window.decorView).contains("Don't ring the bell") }
        views(page.window.decorView).filterIsInstance<android.widget.RadioButton>().first { it.text == "Don't ring the bell" }.performClick()
        views(page.window.decorView).filterIsInstance<com.zomato.ui.atomiclib.atom.ZButton>().first { it.text == "Save instructions" }.performClick()
        await { requests.any { it.path!!.contains("order/save_delivery_instruction") } }
        val sent = requests.first { it.path!!.contains("order/save_delivery_instruction") }.body.readUtf8()
        assertTrue(sent, sent.contains("main_instruction=no_bell"))
    }

    @Test
    fun theDeliveryInstructionsShowRetryWhenTheLoadFailsAndTheSuggestionsOnRetry() {
        // No suggestions answer is set, so the first load gets a 404. The page shows Retry and no
        // options.
        val (book, page) = openInstructions()
        val retry = { views(page.window.decorView).filterIsInstance<android.widget.Button>().firstOrNull { it.isShown && it.text == "Retry" } }
        await { retry() != null }
        assertTrue(views(page.window.decorView).filterIsInstance<android.widget.RadioButton>().isEmpty())

        answers["order/get_delivery_suggestions"] = suggestions
        retry()!!.performClick()
        await { texts(page.window.decorView).contains("Don't ring the bell") }
        // Two options, both shown.
        assertEquals(2, views(page.window.decorView).filterIsInstance<android.widget.RadioButton>().count { it.isShown })
        // Two suggestion loads: the failed one and the retry.
        assertEquals(2, requests.count { it.path!!.contains("order/get_delivery_suggestions") })

        // A save button without a call of its own hands the picked instruction back; the address book then reloads.
        answers["order/get_delivery_suggestions"] = suggestions.substringBefore(",\"click_action\"") + "}}}"
        val again = tapInstructions(book)
        await { texts(again.window.decorView).contains("Don't ring the bell") }
        views(again.window.decorView).filterIsInstance<android.widget.RadioButton>().first { it.text == "Don't ring the bell" }.performClick()
        views(again.window.decorView).filterIsInstance<com.zomato.ui.atomiclib.atom.ZButton>().first { it.text == "Save instructions" }.performClick()
        await { again.isFinishing }
        // With no call of its own, the button finishes the page with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(again).resultCode)
        // The result's postback_params carries the picked option's id.
        assertTrue(shadowOf(again).resultIntent.getStringExtra("postback_params")!!.contains("no_bell"))
        // The number of address loads before the result arrives.
        val loads = requests.count { it.path!!.contains("user/address/get") }
        // The result is delivered to the book by hand, with an intent naming
        // DeliveryInstructionActivity.
        shadowOf(book).receiveResult(android.content.Intent(book, DeliveryInstructionActivity::class.java), shadowOf(again).resultCode, shadowOf(again).resultIntent)
        await { requests.count { it.path!!.contains("user/address/get") } > loads }
        // Exactly one more address load.
        assertEquals(loads + 1, requests.count { it.path!!.contains("user/address/get") })
    }

    @Test
    fun theAddressBookShowsRetryWhenTheLoadFailsAndTheEmptyStateWhenThereAreNoAddresses() {
        // With no answer, the address load gets a 404.
        answers.remove("user/address/get")
        val from = launcher()
        resolveActionItem(from, ActionItemData("open_address_book"), null)
        val failed = Robolectric.buildActivity(UserAddressesActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        // A failed load shows the no-data container, while the list and the empty-results view
        // stay gone.
        await { failed.findViewById<View>(R.id.orders_no_data_container).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, failed.findViewById<View>(R.id.orders_no_data_container).visibility)
        assertEquals(View.GONE, failed.findViewById<View>(R.id.recycleView).visibility)
        assertEquals(View.GONE, failed.findViewById<View>(R.id.empty_results_container).visibility)
        // The no-content view with its Retry is laid out with room on the page.
        await { failed.findViewById<View>(R.id.orders_no_data_view).height > 0 }
        // The no-content view with its Retry is laid out with height.
        assertTrue(failed.findViewById<View>(R.id.orders_no_data_view).height > 0)

        // An empty list gives the empty state, not the error.
        answers["user/address/get"] = "{\"user\":{\"addresses\":[]}}"
        // A second book is opened from the same launcher.
        resolveActionItem(from, ActionItemData("open_address_book"), null)
        val empty = Robolectric.buildActivity(UserAddressesActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        await { empty.findViewById<View>(R.id.empty_results_container).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, empty.findViewById<View>(R.id.empty_results_container).visibility)
        assertEquals(empty.getString(R.string.no_addresses_message), empty.findViewById<TextView>(R.id.empty_image_text).text.toString())
        assertEquals(View.GONE, empty.findViewById<View>(R.id.orders_no_data_container).visibility)
    }

    @Test
    fun anAddressAnswerWithoutItsListShowsRetryWhichLoadsTheAddresses() {
        // A user object with no addresses field is treated as a failed load, not as an empty list.
        answers["user/address/get"] = "{\"user\":{}}"
        val from = launcher()
        resolveActionItem(from, ActionItemData("open_address_book"), null)
        val book = Robolectric.buildActivity(UserAddressesActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        val noData = book.findViewById<View>(R.id.orders_no_data_container)
        await { noData.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, noData.visibility)
        assertEquals(View.GONE, book.findViewById<View>(R.id.empty_results_container).visibility)

        // The Retry on the no-content view loads this answer.
        answers["user/address/get"] = "{\"user\":{\"addresses\":[${address(11, "Home", "Koramangala")},${address(12, "Work", "Indiranagar")}]}}"
        val noContent = book.findViewById<ViewGroup>(R.id.orders_no_data_view)
        (0 until noContent.childCount).map { noContent.getChildAt(it) }.first { it is android.widget.Button && it.visibility == View.VISIBLE }.performClick()
        await { texts(book.window.decorView).contains("Indiranagar") }
        assertTrue(texts(book.findViewById(R.id.recycleView)).containsAll(listOf("Home", "Work")))
        // Once the rows show, the error container is hidden.
        assertEquals(View.GONE, noData.visibility)
    }

    @Test
    fun orderingForSomeoneElseListsTheContactsFromTheServer() {
        // Two contacts with c2 preselected. The Proceed button's api_call_on_tap posts an empty
        // JSON body to the submit path.
        answers["gw/order/contacts"] = "{\"results\":[{\"items\":[{\"id\":\"c1\",\"title\":{\"text\":\"Asha\"}}," +
            "{\"id\":\"c2\",\"title\":{\"text\":\"Ravi\"},\"is_selected\":true}]}],\"bottom_button\":{\"text\":\"Proceed\"," +
            "\"click_action\":{\"type\":\"api_call_on_tap\",\"data\":{\"url\":\"gw/order/contacts/submit\",\"post_body\":\"{}\"}}}}"
        // The success message is expected as a toast once Proceed is tapped.
        answers["gw/order/contacts/submit"] = "{\"status\":\"success\",\"message\":\"Ordering for Ravi\"}"
        val from = launcher()
        // Built with the activity's own factory. Its tab7, cart and c2 values reappear in the
        // requests and results checked below.
        val intent = com.library.zomato.ordering.orderForSomeOne.view.OrderForSomeOneActivity.createIntent(from, "tab7", 7, "cart", "bottomSheet", "c2", null)
        val page = Robolectric.buildActivity(com.library.zomato.ordering.orderForSomeOne.view.OrderForSomeOneActivity::class.java, intent).setup().get()
        // A lambda, so each read finds the fragment by its tag at that moment.
        val sheet = { page.supportFragmentManager.findFragmentByTag("OrderForSomeOneFragment") as com.library.zomato.ordering.orderForSomeOne.view.OrderForSomeOneFragment }
        await { sheet().view?.let { texts(it).containsAll(listOf("Asha", "Ravi")) } == true }
        assertTrue(texts(sheet().view!!).containsAll(listOf("Asha", "Ravi", "Proceed")))
        val asked = requests.first { it.path!!.contains("gw/order/contacts") }
        // The contacts request carries source=cart.
        assertEquals("cart", asked.requestUrl!!.queryParameter("source"))
        // Proceed sends the picked contact; the answer's message shows and the page hands the contact back.
        sheet().buttonContainer.performClick()
        await { page.isFinishing }
        // The submit body carries the picked contact's id.
        assertTrue(requests.first { it.path!!.contains("gw/order/contacts/submit") }.body.readUtf8().contains("c2"))
        assertEquals("Ordering for Ravi", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        // The page returns RESULT_OK with the picked contact id.
        assertEquals("c2", shadowOf(page).resultIntent.getStringExtra("contact_id"))
    }

    @Test
    fun proceedForSomeoneElseSendsThePickedContactInTheFormItsActionAsksFor() {
        // This action asks for form encoding and adds its own post_params entry, flow=cart.
        answers["gw/order/contacts"] = "{\"results\":[{\"items\":[{\"id\":\"c1\",\"title\":{\"text\":\"Asha\"}}," +
            "{\"id\":\"c2\",\"title\":{\"text\":\"Ravi\"},\"is_selected\":true}]}],\"bottom_button\":{\"text\":\"Proceed\"," +
            "\"click_action\":{\"type\":\"api_call_on_tap\",\"data\":{\"url\":\"gw/order/contacts/submit\"," +
            "\"request_encoding_type\":\"form\",\"post_params\":{\"flow\":\"cart\"}}}}}"
        answers["gw/order/contacts/submit"] = "{\"status\":\"success\",\"message\":\"Ordering for Ravi\"}"
        val from = launcher()
        val intent = com.library.zomato.ordering.orderForSomeOne.view.OrderForSomeOneActivity.createIntent(from, "tab7", 7, "cart", "bottomSheet", "c2", null)
        val page = Robolectric.buildActivity(com.library.zomato.ordering.orderForSomeOne.view.OrderForSomeOneActivity::class.java, intent).setup().get()
        val sheet = { page.supportFragmentManager.findFragmentByTag("OrderForSomeOneFragment") as com.library.zomato.ordering.orderForSomeOne.view.OrderForSomeOneFragment }
        await { sheet().view?.let { texts(it).containsAll(listOf("Asha", "Ravi", "Proceed")) } == true }
        sheet().buttonContainer.performClick()
        await { requests.any { it.path!!.contains("gw/order/contacts/submit") } }
        val sent = requests.first { it.path!!.contains("gw/order/contacts/submit") }
        // The action's form and its own params are kept, with the picked contact and tab added.
        assertTrue(sent.getHeader("Content-Type")!!.startsWith("application/x-www-form-urlencoded"))
        // The body is split on & so its fields are compared regardless of order.
        assertTrue(sent.body.readUtf8().split("&").containsAll(listOf("flow=cart", "contact_id=c2", "tab_id=tab7")))
    }

    @Test
    fun aFailedContactsLoadForSomeoneElseShowsRetryAndAFingerOnItListsTheContacts() {
        // The contacts connection is dropped, a network failure rather than an error status.
        dropped.add("gw/order/contacts")
        val from = launcher()
        val intent = com.library.zomato.ordering.orderForSomeOne.view.OrderForSomeOneActivity.createIntent(from, "tab7", 7, "cart", "bottomSheet", "c2", null)
        val page = Robolectric.buildActivity(com.library.zomato.ordering.orderForSomeOne.view.OrderForSomeOneActivity::class.java, intent).setup().get()
        val sheet = { page.supportFragmentManager.findFragmentByTag("OrderForSomeOneFragment") as com.library.zomato.ordering.orderForSomeOne.view.OrderForSomeOneFragment }
        // A lambda that finds a shown Retry text in the sheet each time it is called, or null.
        val retry = { views(sheet().requireView()).firstOrNull { it is TextView && it.isShown && it.text.toString() == "Retry" } }
        await { retry()?.let { it.height > 0 } == true }
        assertTrue(texts(sheet().requireView()).contains("Something went wrong"))
        // The sheet lives in a dialog, so its bounds are checked against the dialog's window, not
        // the activity's.
        val window = sheet().dialog!!.window!!.decorView
        val at = IntArray(2).also { retry()!!.getLocationInWindow(it) }
        // Retry must end above the bottom of the dialog window.
        assertTrue(at[1] + retry()!!.height <= window.height)

        // Cleared so the retry load reaches the contacts answer.
        dropped.clear()
        answers["gw/order/contacts"] = "{\"results\":[{\"items\":[{\"id\":\"c1\",\"title\":{\"text\":\"Asha\"}},{\"id\":\"c2\",\"title\":{\"text\":\"Ravi\"}}]}]}"
        val time = android.os.SystemClock.uptimeMillis()
        listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP).forEach {
            // The touches go to the dialog, which owns the sheet's window.
            sheet().dialog!!.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + it * 50, it, at[0] + retry()!!.width / 2f, at[1] + retry()!!.height / 2f, 0))
        }
        await { texts(sheet().requireView()).containsAll(listOf("Asha", "Ravi")) }
        assertTrue(texts(sheet().requireView()).containsAll(listOf("Asha", "Ravi")))
        // Once the contacts show, Retry is gone.
        assertEquals(null, retry())
        // Two contacts loads: the dropped one and the retry.
        assertEquals(2, requests.count { it.path!!.contains("gw/order/contacts") })
    }

    @Test
    fun theLocationPagesCloseBookmarkAndChatButtonsShowAndAFingerOnCloseLeavesThePage() {
        answers["tabbed/home"] = "{\"tabs\":[{\"id\":\"home\",\"title\":{\"text\":\"Delivery\"},\"subtabs\":[{\"page_type\":\"PAGE_ORDER\"}]}]}"
        val splash = Robolectric.buildActivity(Splash::class.java).setup().get()
        val home = Robolectric.buildActivity(HomeActivity::class.java, nextAfterSplash(splash)).setup().get()
        // The location page that home starts for a result when no location is set.
        val page = Robolectric.buildActivity(ConsumerLocationSearchActivity::class.java, shadowOf(home).nextStartedActivityForResult.intent).setup().get()
        await { page.findViewById<View>(R.id.close_button)?.isShown == true }
        // Each button shows its glyph or word with room on the window.
        val shown = listOf(R.id.close_button, R.id.bookmark_button, R.id.chat_button).map { page.findViewById<TextView>(it) }
        // The close glyph, then the bookmark and support words, in button order.
        assertEquals(listOf(R.string.icon_font_cross, R.string.restaurant_bookmark, R.string.order_summary_support).map { page.getString(it) },
            shown.map { it.text.toString() })
        val window = page.window.decorView
        // Each button must be shown, have size, and end above the bottom of the window.
        shown.forEach { assertTrue(it.isShown && it.width > 0 && it.height > 0 && IntArray(2).also(it::getLocationInWindow)[1] + it.height <= window.height) }
        val close = shown[0]
        val at = IntArray(2).also { close.getLocationInWindow(it) }
        val time = android.os.SystemClock.uptimeMillis()
        listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP).forEach {
            // Touches at the close button's centre; the page is then expected to finish.
            page.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + it * 50, it, at[0] + close.width / 2f, at[1] + close.height / 2f, 0))
        }
        await { page.isFinishing }
        assertTrue(page.isFinishing)
    }
}
