/*
 * Runs the restaurant page flows end to end under Robolectric. A deep link goes through the app's
 * router, the page it starts is built from the started intent, and a MockWebServer shared by the
 * class answers each API path from a map filled per test. The helpers alternate real sleeps with
 * advances of the paused main looper, because answers arrive on network threads and are then
 * posted to the main thread. Each test fills the answers, and if needed the failing set, before
 * opening its link. It then checks the visible texts, the started activities and the requests the
 * server recorded.
 */
package com.application.zomato.newRestaurant.view

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.activities.Splash
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The restaurant page's tabs, and the photo albums and gold unlock it leads to. */
@RunWith(RobolectricTestRunner::class)
class RestaurantPageJobTest {

    companion object {
        // The menu API is made once a process, so every test of the class talks to one server.
        private val server = MockWebServer()
        /**
         * Maps a path suffix to the JSON body served for it; it is cleared before each test, so
         * tests do not see each other's answers.
         */
        private val answers = HashMap<String, String>()
        /** Paths answered with a server error (500). */
        private val failing = HashSet<String>()

        @JvmStatic
        @BeforeClass
        fun start() {
            // A failing suffix wins over an answer, so a path can be both answered and failing,
            // which the retry tests rely on; anything unmatched gets a 404.
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse {
                    // Only the encoded path is matched, so query strings never affect which answer
                    // is served.
                    val path = request.requestUrl!!.encodedPath
                    if (failing.any { path.endsWith(it) }) return MockResponse().setResponseCode(500)
                    return answers.entries.firstOrNull { path.endsWith(it.key) }?.let { MockResponse().setBody(it.value) }
                        ?: MockResponse().setResponseCode(404)
                }
            }
            server.start()
        }

        @JvmStatic
        @AfterClass
        fun stop() = server.shutdown()

        /**
         * Two available dishes priced 200 and 120, so adding both makes the 320 that the cart
         * tests wait for.
         */
        private const val ITEMS = "[{\"id\":\"i1\",\"name\":\"Paneer Tikka\",\"fb_slug\":\"paneer-tikka\",\"price\":200,\"min_price\":200,\"display_item_price\":200,\"item_state\":\"available\",\"is_visible\":true,\"max_quantity\":10,\"tag_images\":[]}," +
            "{\"id\":\"i2\",\"name\":\"Veg Soup\",\"fb_slug\":\"veg-soup\",\"price\":120,\"min_price\":120,\"display_item_price\":120,\"item_state\":\"available\",\"is_visible\":true,\"max_quantity\":10,\"tag_images\":[]}]"
        /**
         * One menu holding one category that contains both dishes.
         */
        private const val MENUS = "[{\"id\":\"m1\",\"name\":\"Starters\",\"item_count\":2,\"categories\":[{\"category\":{\"id\":\"c1\",\"name\":\"Starters\",\"item_count\":2,\"items\":$ITEMS}}]}]"
        /** A restaurant with its (selected) ordering menu tab, the one the menu reads, and an overview tab. */
        val MASTER = "{\"page_header\":{},\"tabs_metadata\":{\"tabs\":[{\"id\":\"menu\",\"title\":\"Order online\",\"type\":\"menu\",\"is_selected\":true," +
            "\"tab_data\":{\"currency\":\"Rs\",\"menu_tabs\":[{\"id\":\"mt1\",\"name\":\"Menu\",\"is_selected\":true,\"menus\":$MENUS}]}}," +
            "{\"id\":\"overview\",\"title\":\"Overview\",\"type\":\"restaurant\",\"tab_data\":{\"results\":[]}}]},\"menu_data\":{\"menus\":[{\"menu\":${MENUS.removePrefix("[").removeSuffix("]")}}]}}"
    }

    /**
     * Runs before every test: clears both shared maps and points the API base URL at the class's
     * server.
     */
    @Before
    fun baseUrl() {
        answers.clear()
        failing.clear()
        System.setProperty("app.api.base_url", server.url("/").toString())
    }

    /**
     * Each round sleeps 30 ms of real time for the network threads, then advances the paused main
     * looper by the same 30 ms so that posted work and timers run. It gives up silently after ten
     * seconds.
     */
    private fun await(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(30)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30))
        }
    }

    /**
     * Builds the home activity through setup(), so the app's start-up work has run before a link
     * is handled.
     */
    private fun home(): Activity = Robolectric.buildActivity(Splash::class.java).setup().get()

    /**
     * Collects the non-empty texts of visible TextViews and descends only into visible groups, so
     * rows under a GONE or INVISIBLE group are left out. Only each view's own visibility flag is
     * checked, not whether it is on screen.
     */
    private fun texts(v: View, out: MutableList<String> = mutableListOf()): List<String> {
        if (v is TextView && v.visibility == View.VISIBLE && v.text.isNotEmpty()) out.add(v.text.toString())
        if (v is ViewGroup && v.visibility == View.VISIBLE) for (i in 0 until v.childCount) texts(v.getChildAt(i), out)
        return out
    }

    /**
     * For example, snippet("action_snippet_type_1", D) gives
     * {"layout_config":{"snippet_type":"action_snippet_type_1"},"action_snippet_type_1":D}: the
     * type is named in the config and also used as the key of the data.
     */
    private fun snippet(type: String, data: String) = "{\"layout_config\":{\"snippet_type\":\"$type\"},\"$type\":$data}"

    /**
     * Returns the first RecyclerView, depth-first, that has more than one item; a list with zero
     * or one item is passed over and its children are searched instead.
     */
    private fun list(v: View): RecyclerView? = (v as? RecyclerView)?.takeIf { it.adapter?.itemCount ?: 0 > 1 }
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { list(g.getChildAt(it)) } }

    @Test
    fun theTabsRowsShowForTheSelectedAndTheSwipedToTab() {
        // selected_tab_id picks the reviews tab, although the overview tab comes first in the
        // list.
        answers["gw/menu/master"] = "{\"selected_tab_id\":\"reviews\",\"page_header\":{}," +
            "\"top_snippets\":[${snippet("action_snippet_type_1", "{\"title\":{\"text\":\"Pizza Place\"}}")}]," +
            "\"tabs_metadata\":{\"tabs\":[" +
            "{\"id\":\"overview\",\"type\":\"restaurant\",\"tab_data\":{\"results\":[${snippet("action_snippet_type_1", "{\"title\":{\"text\":\"About this place\"}}")}]}}," +
            "{\"id\":\"reviews\",\"type\":\"restaurant\",\"tab_data\":{\"results\":[" +
            "${snippet("action_snippet_type_1", "{\"title\":{\"text\":\"Great crust\"}}")},${snippet("action_snippet_type_1", "{\"title\":{\"text\":\"Slow service\"}}")}]}}]}}"

        val page = link("zomato://r/7", ResMenuCartActivity::class.java)
        // The reviews tab is the selected one: its page gets the reviews tab's rows.
        await { texts(page.window.decorView).containsAll(listOf("Great crust", "Slow service")) }
        val shown = texts(page.window.decorView)
        assertTrue(shown.containsAll(listOf("Pizza Place", "Great crust", "Slow service")))
        assertFalse(shown.contains("About this place"))
        // takeRequest returns null after a second with no request, which ends the sequence;
        // first() then finds the master call among the page's other requests, or throws if there
        // is none.
        val request = generateSequence { server.takeRequest(1, java.util.concurrent.TimeUnit.SECONDS) }.first { it.path!!.contains("gw/menu/master") }
        assertEquals("7", request.requestUrl!!.queryParameter("res_id"))

        // Swiping to the overview tab hands its page the overview rows.
        page.binding!!.viewPager.currentItem = 0
        await { texts(page.window.decorView).contains("About this place") }
        assertTrue(texts(page.window.decorView).contains("About this place"))
    }

    /**
     * Depth-first flattening of a view tree, the view itself first, hidden views included.
     */
    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** The started activity of [cls] (the queue is the app's, so it also holds the app start's home page). */
    private fun started(from: Activity, cls: Class<*>): android.content.Intent {
        var found: android.content.Intent? = null
        // Each poll drains the queue, dropping launches of other classes, until a launch of cls
        // appears; if none arrives in time, found stays null and the !! fails.
        await { found = generateSequence { shadowOf(from).nextStartedActivity }.firstOrNull { it.component?.className == cls.name }; found != null }
        return found!!
    }

    /** The page of [cls] that the app's router opens for [url]. */
    private fun <T : Activity> link(url: String, cls: Class<T>): T {
        // Its result is unused; only its start-up matters.
        home()
        val router = Robolectric.buildActivity(com.application.zomato.routers.ShortlinkRouter::class.java,
            android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(url))).setup().get()
        // The page is built from the intent the router started, so it gets whatever extras the
        // router put in.
        return Robolectric.buildActivity(cls, started(router, cls)).setup().get()
    }

    /**
     * Climbs to the nearest ancestor that has a click listener, since a text such as ADD can sit
     * inside its clickable parent; !! fails if no ancestor has one.
     */
    private fun tap(v: View) { var t: View? = v; while (t != null && !t.hasOnClickListeners()) t = t.parent as? View; t!!.performClick() }

    @Test
    fun theRestaurantLinkShowsTitledTabsAndADishFromItsMenuTabReachesTheCart() {
        answers["gw/menu/master"] = MASTER
        // Only the paths this flow calls are answered; any other call gets a 404.
        answers["order/cart"] = "{\"cart_header\":{\"title\":{\"text\":\"Your cart\"}},\"message\":\"ok\"}"
        answers["order/calculate_cart"] = "{\"cancel_order_time\":0}"
        val page = link("zomato://r/7", ResMenuCartActivity::class.java)
        await { texts(page.window.decorView).contains("Paneer Tikka") }
        assertTrue(texts(page.binding!!.tabLayout).containsAll(listOf("Overview", "Order online")))
        // Taps every visible ADD, here one for each of the two dishes.
        views(page.window.decorView).filter { it is TextView && it.text.toString() == "ADD" && it.isShown }.forEach { tap(it) }
        val bar = page.getMenuFragment()!!.menuButton
        // The bar shows 320 only once both dishes, 200 and 120, are in the cart.
        await { bar.isShown && texts(bar).any { it.contains("320") } }
        bar.binding.buttonView.performClick()
        // The cart opens as a fragment tagged CartFragment in the page's fragment manager.
        await { page.supportFragmentManager.findFragmentByTag("CartFragment")?.view?.let { texts(it).contains("Your cart") } == true }
        assertTrue(texts(page.supportFragmentManager.findFragmentByTag("CartFragment")!!.requireView()).containsAll(listOf("1 x Paneer Tikka", "1 x Veg Soup")))
        val cart = generateSequence { server.takeRequest(1, java.util.concurrent.TimeUnit.SECONDS) }.first { it.path!!.startsWith("/order/cart") }
        // The cart body is form-encoded JSON, so "item_id":"i1" appears percent-encoded; both dish
        // ids must be there.
        assertTrue(cart.body.readUtf8().let { it.contains("%22item_id%22%3A%22i1%22") && it.contains("%22item_id%22%3A%22i2%22") })
    }

    @Test
    fun theDineLinksMenuLeadsToTheSuborderCartWhichSendsTheOrderToTheKitchen() {
        answers["gw/menu/master"] = MASTER
        // suborder_cart supplies the button's texts, including the Send to kitchen action.
        answers["dining/suborder_cart"] = "{\"cart_button\":{\"title\":\"Rs320\",\"subtitle\":\"TOTAL\",\"action_text\":\"Send to kitchen\"}}"
        answers["dining/place_suborder"] = "{\"status\":\"success\",\"message\":\"Order sent to the kitchen\"}"
        val page = link("zomato://dine/menu?res_id=7", ResMenuCartActivity::class.java)
        await { texts(page.window.decorView).contains("Paneer Tikka") }
        views(page.window.decorView).filter { it is TextView && it.text.toString() == "ADD" && it.isShown }.forEach { tap(it) }
        val bar = page.getMenuFragment()!!.menuButton
        await { bar.isShown && texts(bar).any { it.contains("320") } }
        bar.binding.buttonView.performClick()
        // A lambda, so each poll looks the fragment up again, because it does not exist until the
        // bar is tapped.
        val sheet = { page.supportFragmentManager.findFragmentByTag("DineSuborderCartFragment") as? com.library.zomato.ordering.dine.suborderCart.view.DineSuborderCartFragment }
        await { sheet()?.view?.let { texts(it).contains("Send to kitchen") } == true }
        // The loaded cart shows its button, not the overlay's retry.
        assertFalse(texts(sheet()!!.requireView()).contains("Retry"))
        tap(views(sheet()!!.requireView()).first { it is TextView && it.text.toString() == "Send to kitchen" })
        val sent = generateSequence { server.takeRequest(2, java.util.concurrent.TimeUnit.SECONDS) }.first { it.path!!.startsWith("/dining/place_suborder") }
        // This body is plain JSON, unlike the form-encoded cart body, and must carry restaurant 7
        // and both dishes.
        assertTrue(sent.body.readUtf8().let { it.contains("\"res_id\":7") && it.contains("\"item_id\":\"i1\"") && it.contains("\"item_id\":\"i2\"") })
        // The server's success message is expected as the latest toast.
        await { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == "Order sent to the kitchen" }
        assertEquals("Order sent to the kitchen", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theHeaderPhotoOpensTheRestaurantsAlbums() {
        // No tabs: the page has only its header with a top image.
        answers["gw/menu/master"] = "{\"page_header\":{\"top_image\":{\"url\":\"http://img/cover.jpg\"}},\"tabs_metadata\":{\"tabs\":[]}}"
        // Each album reports two photos and lists two URLs.
        fun album(id: Int, name: String) = "{\"category_id\":\"$id\",\"name\":\"$name\",\"total_photo_count\":2,\"photos\":[{\"url\":\"http://img/$id-1.jpg\"},{\"url\":\"http://img/$id-2.jpg\"}]}"
        answers["photo_albums"] = "{\"albums\":[${album(1, "Food")},${album(2, "Ambience")}]}"

        val page = link("zomato://r/8", ResMenuCartActivity::class.java)
        // Waits until the page's tabs are set, a sign that the master answer has been applied,
        // before tapping the header image.
        await { page.viewModel2?.tabs?.value != null }
        page.binding!!.topImage.performClick()
        val albums = Robolectric.buildActivity(com.zomato.library.mediakit.photos.photo.PhotosActivity::class.java,
            started(page, com.zomato.library.mediakit.photos.photo.PhotosActivity::class.java)).setup().get()
        // Waits for at least four items: the header, the count row and the two albums.
        await { (list(albums.window.decorView)?.adapter?.itemCount ?: 0) >= 4 }
        // The restaurant's header, the album count, and the two albums of the answer.
        assertEquals(4, list(albums.window.decorView)!!.adapter!!.itemCount)
        assertTrue(texts(albums.window.decorView).containsAll(listOf("Food", "Ambience")))
        // The albums call carries restaurant 8 from the link.
        assertTrue(generateSequence { server.takeRequest(1, java.util.concurrent.TimeUnit.SECONDS) }.any { it.path!!.contains("restaurant_v2/8/photo_albums") })
    }

    @Test
    fun theEditorsNotesLinkListsTheReviewsSections() {
        // One section JSON with a header title and a description.
        fun section(title: String, text: String) = "{\"section_header\":{\"title\":\"$title\"},\"description\":\"$text\"}"
        answers["editorial_review"] = "{\"editorial_review\":{\"header\":{},\"sections\":[${section("The place", "A bright room by the river")},${section("The food", "Wood-fired pizza")}]}}"
        val page = link("zomato://editorsnotes/7", com.application.zomato.newRestaurant.editorialReview.view.EditorialReviewActivity::class.java)
        await { texts(page.window.decorView).containsAll(listOf("The place", "The food")) }
        assertTrue(texts(page.window.decorView).containsAll(listOf("The place", "A bright room by the river", "The food")))
        // The second section's text shows once the user scrolls down to it.
        page.findViewById<RecyclerView>(com.application.zomato.R.id.video_container).scrollToPosition(4)
        await { texts(page.window.decorView).contains("Wood-fired pizza") }
        assertTrue(texts(page.window.decorView).contains("Wood-fired pizza"))
        // The editorial review call carries restaurant 7 from the link.
        assertTrue(generateSequence { server.takeRequest(1, java.util.concurrent.TimeUnit.SECONDS) }.any { it.path!!.contains("restaurant/7/editorial_review") })
    }

    @Test
    fun aFailedEditorsNotesPageShowsTheErrorAndAFingerOnRetryLoadsIt() {
        // The path fails at first even though an answer is set; clearing failing later lets the
        // same answer through.
        failing.add("editorial_review")
        answers["editorial_review"] = "{\"editorial_review\":{\"header\":{},\"sections\":[{\"section_header\":{\"title\":\"The place\"},\"description\":\"A bright room\"}]}}"
        val page = link("zomato://editorsnotes/9", com.application.zomato.newRestaurant.editorialReview.view.EditorialReviewActivity::class.java)
        val retry = { views(page.window.decorView).firstOrNull { it is TextView && it.text.toString() == "Retry" && it.isShown } }
        // Waits until Retry has a height, so that it is laid out before its position is checked.
        await { retry()?.let { it.height > 0 } == true }
        assertTrue(texts(page.window.decorView).contains("Something went wrong"))
        // The bottom of Retry must sit inside the window for the touch below to hit it.
        assertTrue(retry()!!.let { r -> IntArray(2).also { r.getLocationInWindow(it) }[1] + r.height <= page.window.decorView.height })
        failing.clear()
        finger(page, retry()!!)
        await { texts(page.window.decorView).contains("The place") }
        assertTrue(texts(page.window.decorView).containsAll(listOf("The place", "A bright room")))
        // Retry is gone once the page has loaded.
        assertEquals(null, retry())
        // Two calls for restaurant 9: the failed load and the retry.
        assertEquals(2, generateSequence { server.takeRequest(1, java.util.concurrent.TimeUnit.SECONDS) }.count { it.path!!.contains("restaurant/9/editorial_review") })
    }

    @Test
    fun theGoldCardOpensTheUnlockPageWhoseUnlockIsSent() {
        // The gold row is a plain result with its own type, not wrapped by snippet().
        val gold = "{\"type\":\"tsb_gold\",\"title\":{\"text\":\"Gold at this place\"},\"subtitle\":{\"text\":\"1+1 on food\"}," +
            "\"button\":{\"text\":\"Use gold\"},\"red_data\":{\"is_user_red_enabled\":true}}"
        answers["gw/menu/master"] = "{\"page_header\":{},\"tabs_metadata\":{\"tabs\":[{\"id\":\"overview\",\"type\":\"restaurant\",\"tab_data\":{\"results\":[" +
            "${snippet("action_snippet_type_1", "{\"title\":{\"text\":\"About this place\"}}")},$gold]}}]}}"
        answers["gold/unlock_page"] = "{\"title\":\"Unlock gold here\",\"subtitle\":\"Show the code at the table\",\"user_name\":\"Asha\",\"country_id\":\"1\",\"country_code\":\"91\"}"
        // The coupon code in this answer is what the unlock page must show after the unlock.
        answers["gold/unlock"] = "{\"status\":\"success\",\"page\":{\"title\":\"Gold unlocked\",\"coupon_code\":\"GOLD42\",\"is_pre_unlock\":false}}"

        val page = link("zomato://r/7", ResMenuCartActivity::class.java)
        await { texts(page.window.decorView).contains("Gold at this place") }
        // The first ZButton in the overview list is the gold card's button.
        views(page.restaurantFragment!!.binding!!.recyclerView).first { it is com.zomato.ui.atomiclib.atom.ZButton }.performClick()
        val unlock = Robolectric.buildActivity(com.application.zomato.red.nitro.unlockflow.view.GoldUnlockActivity::class.java,
            started(page, com.application.zomato.red.nitro.unlockflow.view.GoldUnlockActivity::class.java)).setup().get()
        await { texts(unlock.window.decorView).contains("Show the code at the table") }
        assertTrue(texts(unlock.window.decorView).containsAll(listOf("Unlock gold here", "Show the code at the table")))

        // With no phone on the page, the unlock tap asks for it first; the phone given comes back to the page.
        unlock.findViewById<View>(com.application.zomato.R.id.unlock_button).performClick()
        // started() waits for the personal details launch, and its intent is reused below as the
        // key for receiveResult.
        val asked = started(unlock, com.application.zomato.red.nitro.unlockflow.phoneverification.GoldPersonalDetailsActivity::class.java)
        val details = Robolectric.buildActivity(com.application.zomato.red.nitro.unlockflow.phoneverification.GoldPersonalDetailsActivity::class.java, asked).setup().get()
        val form = views(details.window.decorView)
        // The phone field is found by its hint and the submit button by its text.
        form.filterIsInstance<android.widget.EditText>().first { it.hint == "Phone" }.setText("98765")
        form.first { it is android.widget.Button && it.text == "Submit" }.performClick()
        // Robolectric does not carry results between activities, so the details page's result code
        // and intent are handed back to the unlock page by hand, matched on the intent it started.
        shadowOf(unlock).receiveResult(asked, shadowOf(details).resultCode, shadowOf(details).resultIntent)
        // The unlock tap then runs the unlock's progress and sends the unlock; its answer's code shows.
        unlock.findViewById<View>(com.application.zomato.R.id.unlock_button).performClick()
        await { texts(unlock.window.decorView).contains("GOLD42") }
        assertTrue(texts(unlock.window.decorView).contains("GOLD42"))
        val sent = generateSequence { server.takeRequest(1, java.util.concurrent.TimeUnit.SECONDS) }.first { it.path!!.endsWith("gold/unlock") }
        // The form body, split at &, must contain the restaurant id from the link and the phone
        // that was entered.
        assertTrue(sent.body.readUtf8().split("&").containsAll(listOf("res_id=7", "user_phone=98765")))
    }

    /** A finger on [v]: a touch down and up at its centre, through [page]'s window. */
    private fun finger(page: Activity, v: View) {
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        val x = at[0] + v.width / 2f
        val y = at[1] + v.height / 2f
        val time = android.os.SystemClock.uptimeMillis()
        page.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, x, y, 0))
        // The up follows the down by 50 ms, at the same point.
        page.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 50, android.view.MotionEvent.ACTION_UP, x, y, 0))
        // Ten rounds of a 30 ms sleep and a looper advance let the click, and any load it starts,
        // run.
        repeat(10) { Thread.sleep(30); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30)) }
    }

    @Test
    fun aFailedPageShowsTheErrorAndItsRetryLoadsThePage() {
        // The master path fails at first; its answer below is served once failing is cleared.
        failing.add("gw/menu/master")
        answers["gw/menu/master"] = "{\"page_header\":{},\"tabs_metadata\":{\"tabs\":[{\"id\":\"overview\",\"title\":\"Info\",\"type\":\"restaurant\"," +
            "\"tab_data\":{\"results\":[${snippet("action_snippet_type_1", "{\"title\":{\"text\":\"About this place\"}}")}]}}]}}"
        val page = link("zomato://restaurant/8841", ResMenuCartActivity::class.java)
        // The server's error: the page says so and offers Retry, with room on the window.
        val retry = { views(page.window.decorView).firstOrNull { it is TextView && it.text.toString() == "Retry" && it.isShown } }
        await { retry()?.let { it.height > 0 } == true }
        assertTrue(texts(page.window.decorView).contains("Something went wrong"))
        // Retry must have a height and its bottom must fit inside the window, or the touch below
        // would miss it.
        assertTrue(retry()!!.let { r -> r.height > 0 && IntArray(2).also { r.getLocationInWindow(it) }[1] + r.height <= page.window.decorView.height })
        // The server is back; a finger on Retry loads the page's rows.
        failing.clear()
        finger(page, retry()!!)
        await { texts(page.window.decorView).contains("About this place") }
        assertTrue(texts(page.window.decorView).contains("About this place"))
        assertEquals(null, retry())
        // Counted by path together with the query, so only this restaurant's master calls count:
        // the failed one and the retry.
        assertEquals(2, generateSequence { server.takeRequest(1, java.util.concurrent.TimeUnit.SECONDS) }.count { it.path!!.contains("gw/menu/master?res_id=8841") })
    }

    @Test
    fun aFingerOnTheToolbarsShareOffersTheRestaurantsTitleAndLink() {
        // The answer supplies the share title and URL under res_metadata.
        answers["gw/menu/master"] = "{\"page_header\":{},\"res_metadata\":{\"name\":\"Pizza Place\",\"share\":{\"title\":\"Pizza Place\",\"url\":\"https://z.example/r/7\"}}," +
            "\"tabs_metadata\":{\"tabs\":[{\"id\":\"overview\",\"type\":\"restaurant\",\"tab_data\":{\"results\":[${snippet("action_snippet_type_1", "{\"title\":{\"text\":\"About this place\"}}")}]}}]}}"
        val page = link("zomato://r/7", ResMenuCartActivity::class.java)
        await { texts(page.window.decorView).contains("About this place") }
        val share = page.restaurantFragment!!.binding!!.shareIcon
        // The icon must be shown and laid out for the touch to reach it.
        assertTrue(share.isShown && share.height > 0)
        finger(page, share)
        var chooser: android.content.Intent? = null
        // Drains the launches until a chooser appears; the shared intent is wrapped inside it.
        await { chooser = generateSequence { shadowOf(page).nextStartedActivity }.firstOrNull { it.action == android.content.Intent.ACTION_CHOOSER }; chooser != null }
        val sent = chooser!!.getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT)!!
        // The text is the share title and the URL joined by two spaces.
        assertEquals("Pizza Place  https://z.example/r/7", sent.getStringExtra(android.content.Intent.EXTRA_TEXT))
    }

    @Test
    fun aFingerOnAddInTheMenuAsSecondTabShowsTheCartBarAndTheLastDishAfterADrag() {
        // The menu, the page's selected tab, comes after the "Info" tab.
        answers["gw/menu/master"] = "{\"page_header\":{},\"tabs_metadata\":{\"tabs\":[{\"id\":\"overview\",\"title\":\"Info\",\"type\":\"restaurant\"," +
            "\"tab_data\":{\"results\":[${snippet("action_snippet_type_1", "{\"title\":{\"text\":\"About this place\"}}")}]}}," +
            "{\"id\":\"menu\",\"title\":\"Order online\",\"type\":\"menu\",\"is_selected\":true,\"tab_data\":{\"currency\":\"Rs\",\"menu_tabs\":[{\"id\":\"mt1\",\"name\":\"Menu\",\"is_selected\":true,\"menus\":$MENUS}]}}]}}"
        // The restaurant id comes from the link's path.
        val page = link("zomato://restaurant/7732", ResMenuCartActivity::class.java)
        val add = { views(page.window.decorView).firstOrNull { it is TextView && it.text.toString() == "ADD" && it.isShown } }
        await { add() != null }
        // The pager opens on the selected tab, index 1, not on the first one.
        assertEquals(1, page.binding!!.viewPager.currentItem)
        // A finger on the first dish's ADD: the cart bar shows it.
        finger(page, add()!!)
        val bar = page.getMenuFragment()!!.menuButton
        // Only the first dish, priced 200, is in the cart.
        await { bar.isShown && texts(bar).any { it.contains("200") } }
        assertTrue(bar.isShown && bar.height > 0)
        // The bar also shows a count of one item.
        assertTrue(texts(bar).any { it.contains("1") && it.contains("item", true) })
        assertTrue(texts(bar).any { it.contains("200") })
        // A drag brings the last dish's ADD clear above the bar; a finger on it adds it.
        com.library.zomato.ordering.menucart.views.MenuCartJobTest.addLastDishAfterDrag(page)
    }
}
