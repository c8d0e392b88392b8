/*
 * Opens the restaurant photo albums page in Robolectric against loopback MockWebServers and checks
 * what it fetches, lists and opens. The first test starts PhotosActivity with restaurant extras,
 * checks the albums request, and taps an album row to open MerchantPhotosActivity on its photos.
 * The other two tests reach the albums page from a restaurant deep link through ShortlinkRouter
 * and ResMenuCartActivity, with one dispatcher answering both servers. They check the header,
 * count, cell heights and cover loads, and then an error message whose Retry, tapped with real
 * touch events, reloads the list. start() installs an inline ArchTaskExecutor delegate, and stop()
 * removes it together with the base URL property and both servers.
 */
package com.zomato.library.mediakit.photos.album

import org.robolectric.Shadows.shadowOf
import android.os.Looper
import android.os.Bundle
import android.content.Intent
import android.net.Uri
import android.view.View
import com.application.zomato.newRestaurant.view.ResMenuCartActivity
import com.application.zomato.routers.ShortlinkRouter
import androidx.recyclerview.widget.RecyclerView
import com.zomato.library.mediakit.photos.photo.MerchantPhotosActivity
import com.zomato.library.mediakit.photos.photo.PhotosActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.InetAddress
import com.application.zomato.testutil.answerAppStartApart
import com.application.zomato.testutil.takeApiRequest

@RunWith(RobolectricTestRunner::class)
class AlbumPresenterTest {

    private val server = MockWebServer()
    /**
     * Started only by the two deep-link tests, on fixed port 18793, and shut down in stop() after
     * every test.
     */
    private val menuServer = MockWebServer()

    @Before
    fun start() {
        // Retrofit keeps one client a network tag, so every loopback test shares this port.
        server.start(InetAddress.getLoopbackAddress(), 18765)
        System.setProperty("app.api.base_url", server.url("/").toString())
        server.answerAppStartApart() // an earlier test's pages on this port may still ask for the app start
        // Retrofit answers on OkHttp's thread on the JVM; the presenter posts its overlay from there.
        ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
            // Work meant for disk IO runs at once on the calling thread.
            override fun executeOnDiskIO(runnable: Runnable) = runnable.run()
            // Main-thread posts run at once on whichever thread posts them, here OkHttp's.
            override fun postToMainThread(runnable: Runnable) = runnable.run()
            // Reporting true lets LiveData's setValue run from OkHttp's thread without failing its
            // main-thread check.
            override fun isMainThread() = true
        })
    }

    @After
    fun stop() {
        // Passing null puts the default executor back, so later tests see real main-thread
        // behaviour.
        ArchTaskExecutor.getInstance().setDelegate(null)
        System.clearProperty("app.api.base_url")
        server.shutdown()
        menuServer.shutdown()
    }

    @Test
    fun albumsPageListsTheRestaurantsAlbumsAndATappedOneListsItsPhotos() {
        // Two albums: "Food" with 12 photos and "Ambience" with two photo URLs, which the photos
        // screen later shows as 1/2.
        server.enqueue(MockResponse().setBody(
            "{\"albums\":[{\"category_id\":\"food\",\"name\":\"Food\",\"total_photo_count\":12," +
                "\"photos\":[{\"url\":\"https://img.test/f1.jpg\"}]}," +
                "{\"category_id\":\"ambience\",\"name\":\"Ambience\",\"total_photo_count\":2," +
                "\"photos\":[{\"url\":\"https://img.test/a1.jpg\"},{\"url\":\"https://img.test/a2.jpg\"}]}]}"))
        // The gallery as the restaurant page opens it (RestaurantPresenter's extras).
        val intent = Intent(RuntimeEnvironment.getApplication(), PhotosActivity::class.java).putExtras(Bundle().apply {
            // res_id 4821 becomes the path segment checked in the albums request below.
            putInt("res_id", 4821); putString("res_name", "Toit"); putString("res_locality_verbose", "Indiranagar, Bengaluru") })
        val page = Robolectric.buildActivity(PhotosActivity::class.java, intent).setup().get()
        val list = page.recyclerView
        val deadline = System.currentTimeMillis() + 10_000
        // Four items are the header, the album count and the two albums; the wait stops once the
        // adapter holds them or 10 s pass.
        while ((list.adapter?.itemCount ?: 0) < 4 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val request = server.takeApiRequest()
        assertEquals("/restaurant_v2/4821/photo_albums", request.requestUrl!!.encodedPath)
        // The first page of the album list: 24 entries starting from 0.
        assertEquals("24", request.requestUrl!!.queryParameter("count"))
        assertEquals("0", request.requestUrl!!.queryParameter("start"))

        // Header, album count and the two albums; a tap on the "Ambience" row opens its photos.
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .single { it.findViewById<android.widget.TextView>(com.application.zomato.R.id.title)?.text?.toString() == "Ambience" }
        row.performClick()
        // Robolectric records the started intent without launching it, so the photos screen is
        // built by hand from that intent.
        val opened = shadowOf(page).nextStartedActivity
        assertEquals(MerchantPhotosActivity::class.java.name, opened.component?.className)
        val photos = Robolectric.buildActivity(MerchantPhotosActivity::class.java, opened).setup().get()
        val content = photos.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as android.view.ViewGroup
        // Title format is "restaurant · album  n/total"; the screen opens at the first of the
        // album's two photos.
        assertEquals("Toit · Ambience  1/2", (content.getChildAt(0) as android.widget.TextView).text.toString())
        // One page for each photo in the tapped album.
        assertEquals(2, (content.getChildAt(1) as RecyclerView).adapter!!.itemCount)
    }

    /** From the restaurant link: the header photo opens the albums page under the name the restaurant page loaded. */
    @Test
    fun theRestaurantsHeaderPhotoOpensItsAlbumsEachCellItsOwnSizeWithItsPhotoCount() {
        // Each album's first photo is its cell's cover.
        fun album(id: String, name: String, count: Int) = "{\"category_id\":\"$id\",\"name\":\"$name\",\"total_photo_count\":$count,\"photos\":[{\"url\":\"${server.url("/covers/$id.jpg")}\"}]}"
        // The dispatcher runs on server threads, and a set counts repeated loads of one cover
        // once.
        val covers = java.util.concurrent.CopyOnWriteArraySet<String>()
        // A single visible item; the restaurant page has loaded once its name appears on screen.
        val menus = "[{\"id\":\"m1\",\"name\":\"Starters\",\"categories\":[{\"category\":{\"id\":\"c1\",\"name\":\"Starters\",\"items\":[" +
            "{\"id\":\"i1\",\"name\":\"Paneer Tikka\",\"price\":200,\"item_state\":\"available\",\"is_visible\":true,\"tag_images\":[]}]}}]}]"
        val pages = object : okhttp3.mockwebserver.Dispatcher() {
            override fun dispatch(request: okhttp3.mockwebserver.RecordedRequest) = when {
                // Covers answer 404; the test checks that each one is requested, not that it
                // decodes.
                request.path!!.startsWith("/covers/") -> MockResponse().setResponseCode(404).also { covers.add(request.path!!) }
                request.path!!.startsWith("/restaurant_v2/2207/photo_albums") -> MockResponse().setBody("{\"albums\":[" +
                    "${album("food", "Food", 12)},${album("menu", "Menu", 1)},${album("ambience", "Ambience", 3)}]}")
                // The restaurant page's answer: its menu tab names the restaurant.
                request.path!!.startsWith("/gw/menu/master") -> MockResponse().setBody("{\"page_header\":{},\"tabs_metadata\":{\"tabs\":[" +
                    "{\"id\":\"menu\",\"title\":\"Order online\",\"type\":\"menu\",\"is_selected\":true,\"tab_data\":{\"restaurant\":{\"id\":2207,\"name\":\"Toit\"}," +
                    "\"menu_tabs\":[{\"id\":\"mt1\",\"name\":\"Menu\",\"is_selected\":true,\"menus\":$menus}]}}]}}")
                else -> MockResponse().setResponseCode(404)
            }
        }
        // One dispatcher serves both servers, so whichever port the menu fetch uses gets the same
        // answers.
        server.dispatcher = pages
        // The menu fetcher keeps the server of the process's first menu page: this port when this class opens the first one, else the menu tests' port.
        menuServer.dispatcher = pages
        menuServer.start(InetAddress.getLoopbackAddress(), 18793)
        val router = Robolectric.buildActivity(ShortlinkRouter::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("zomato://restaurant/2207"))).setup().get()
        // generateSequence pulls started intents until one targets ResMenuCartActivity; first()
        // throws if the router started none.
        val restaurant = Robolectric.buildActivity(ResMenuCartActivity::class.java, generateSequence { shadowOf(router).nextStartedActivity }
            .first { it.component?.className == ResMenuCartActivity::class.java.name }).setup().get()
        // The link brings no name; the page has it once its menu shows.
        val menuShown = System.currentTimeMillis() + 10_000
        // Waits up to 10 s for the menu item to appear, since the restaurant name only arrives
        // with the menu response.
        while (!texts(restaurant.window.decorView).contains("Paneer Tikka") && System.currentTimeMillis() < menuShown) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // The header photo is the way into the albums page from a restaurant.
        restaurant.binding!!.topImage.performClick()
        val page = Robolectric.buildActivity(PhotosActivity::class.java, generateSequence { shadowOf(restaurant).nextStartedActivity }
            .first { it.component?.className == PhotosActivity::class.java.name }).setup().get()
        val list = page.recyclerView
        val deadline = System.currentTimeMillis() + 10_000
        // Five items: the header, the album count and three album cells.
        while ((list.adapter?.itemCount ?: 0) < 5 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Exact specs here give the cells a fixed width, so the height checks below measure real
        // wrapping.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)

        // The header and the album count above the cells; each cell as high as its name and photo count.
        val rows = (0 until list.childCount).map { list.getChildAt(it) }.sortedBy { list.getChildAdapterPosition(it) }
        assertEquals(listOf(0, 1, 2, 3, 4), rows.map { list.getChildAdapterPosition(it) })
        // The header's first text is the name from the menu response, because the link carried
        // none.
        assertEquals("Toit", texts(rows[0]).first())
        assertEquals(listOf("3 albums"), texts(rows[1]))
        // The photo count is singular for 1 ("1 PHOTO") and plural otherwise ("12 PHOTOS", "3
        // PHOTOS").
        assertEquals(listOf(listOf("Food", "12 PHOTOS"), listOf("Menu", "1 PHOTO"), listOf("Ambience", "3 PHOTOS")), rows.drop(2).map(::texts))
        // The header sits above the count, every cell sits below the count, and each cell is under
        // 500 px tall, so it is sized by its content.
        assertTrue(rows[0].bottom <= rows[1].top && rows.drop(2).all { it.top >= rows[1].bottom && it.height < 500 })
        // Each cell's image loads its album's cover.
        val loaded = System.currentTimeMillis() + 10_000
        // Waits until three distinct cover paths have been requested or 10 s pass.
        while (covers.size < 3 && System.currentTimeMillis() < loaded) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(setOf("/covers/food.jpg", "/covers/menu.jpg", "/covers/ambience.jpg"), covers)
    }

    /**
     * Collects the text of every TextView under v, depth first in child order; views that are
     * neither TextViews nor ViewGroups add nothing.
     */
    private fun texts(v: View): List<String> = if (v is android.widget.TextView) listOf(v.text.toString())
        else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList()

    /** On a server error: the albums page shows the error's message and a Retry that a finger taps to load the albums. */
    @Test
    fun aFailedAlbumsFetchShowsItsMessageAndATappedRetryListsTheAlbums() {
        // Counts album fetches; atomic because the dispatcher runs on server threads.
        val albumAsks = java.util.concurrent.atomic.AtomicInteger()
        val menus = "[{\"id\":\"m1\",\"name\":\"Starters\",\"categories\":[{\"category\":{\"id\":\"c1\",\"name\":\"Starters\",\"items\":[" +
            "{\"id\":\"i1\",\"name\":\"Paneer Tikka\",\"price\":200,\"item_state\":\"available\",\"is_visible\":true,\"tag_images\":[]}]}}]}]"
        val pages = object : okhttp3.mockwebserver.Dispatcher() {
            override fun dispatch(request: okhttp3.mockwebserver.RecordedRequest) = when {
                // The first albums request fails with 503; every later one lists two albums with
                // no photos.
                request.path!!.startsWith("/restaurant_v2/2207/photo_albums") -> if (albumAsks.incrementAndGet() == 1) MockResponse().setResponseCode(503)
                    else MockResponse().setBody("{\"albums\":[{\"category_id\":\"food\",\"name\":\"Food\",\"total_photo_count\":12},{\"category_id\":\"menu\",\"name\":\"Menu\",\"total_photo_count\":1}]}")
                request.path!!.startsWith("/gw/menu/master") -> MockResponse().setBody("{\"page_header\":{},\"tabs_metadata\":{\"tabs\":[" +
                    "{\"id\":\"menu\",\"title\":\"Order online\",\"type\":\"menu\",\"is_selected\":true,\"tab_data\":{\"restaurant\":{\"id\":2207,\"name\":\"Toit\"}," +
                    "\"menu_tabs\":[{\"id\":\"mt1\",\"name\":\"Menu\",\"is_selected\":true,\"menus\":$menus}]}}]}}")
                else -> MockResponse().setResponseCode(404)
            }
        }
        server.dispatcher = pages
        menuServer.dispatcher = pages
        menuServer.start(InetAddress.getLoopbackAddress(), 18793)
        val router = Robolectric.buildActivity(ShortlinkRouter::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("zomato://restaurant/2207"))).setup().get()
        val restaurant = Robolectric.buildActivity(ResMenuCartActivity::class.java, generateSequence { shadowOf(router).nextStartedActivity }
            .first { it.component?.className == ResMenuCartActivity::class.java.name }).setup().get()
        com.application.zomato.testutil.awaitMain { texts(restaurant.window.decorView).contains("Paneer Tikka") }
        restaurant.binding!!.topImage.performClick()
        val page = Robolectric.buildActivity(PhotosActivity::class.java, generateSequence { shadowOf(restaurant).nextStartedActivity }
            .first { it.component?.className == PhotosActivity::class.java.name }).setup().get()
        // The expected message is the app's generic error string, because the 503 carries no body.
        val message = page.getString(com.application.zomato.R.string.something_went_wrong_generic)
        // Finds a TextView with exactly this text that is shown and laid out with a nonzero
        // height, so hidden or collapsed copies do not count.
        val shown = { text: String -> views(page.window.decorView).filterIsInstance<android.widget.TextView>().firstOrNull { it.text.toString() == text && it.isShown && it.height > 0 } }
        com.application.zomato.testutil.awaitMain { shown(message) != null }
        // On failure, the message lists every text on screen.
        assertTrue(texts(page.window.decorView).toString(), shown(message) != null)
        val retry = shown("Retry")!!
        val at = IntArray(2).also { retry.getLocationInWindow(it) }
        // The bottom of Retry must lie within the top 470 px of the window.
        assertTrue(at[1] + retry.height <= 470)
        val t = android.os.SystemClock.uptimeMillis()
        // A down at the centre of Retry, sent through the activity, so the tap travels the view
        // tree's touch dispatch and does not call performClick.
        page.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, at[0] + retry.width / 2f, at[1] + retry.height / 2f, 0))
        // The matching up 50 ms later completes the tap.
        page.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, at[0] + retry.width / 2f, at[1] + retry.height / 2f, 0))
        com.application.zomato.testutil.awaitMain { shown("Menu") != null }
        // Exactly two fetches: the failed one and the one Retry triggered.
        assertEquals(2, albumAsks.get())
        // "2 albums" is the count row for the two albums from the second answer.
        assertTrue(texts(page.recyclerView).toString(), texts(page.recyclerView).containsAll(listOf("2 albums", "Food", "Menu")))
    }

    /**
     * Lists v and all its descendants in pre-order.
     */
    private fun views(v: View): List<View> = listOf(v) + ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
}
