/*
 * Opens the bookmarks page through a shared collection link or through the location screen's
 * bookmark button, then drives its list, error overlay and two bottom sheets against a mock
 * server. The dispatcher answers the two sign-in paths itself and gives a 404 for any path outside
 * the four collection paths. For those four, it records the request and hands out the next answer
 * from one shared queue, whichever of them asked. Each test therefore queues its answers in the
 * order the app will request them. await moves the main looper in small steps until a condition
 * holds, and tap sends touches through a window callback.
 */
package com.application.zomato.user.bookmarks

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.activities.Splash
import com.application.zomato.location.search.ConsumerLocationSearchActivity
import com.application.zomato.routers.ShortlinkRouter
import com.application.zomato.tabbed.home.HomeActivity
import com.application.zomato.testutil.nextAfterSplash
import com.application.zomato.testutil.signInByPhone
import com.zomato.ui.android.overlay.NitroOverlay
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** A shared collection link opens the bookmarks page with the collection's rows. */
@RunWith(RobolectricTestRunner::class)
class BookmarksJobTest {

    private val server = MockWebServer()
    /**
     * One queue serves every collection path. The order of adds must match the order of requests,
     * and an empty queue yields a 404.
     */
    private val pages = java.util.ArrayDeque<MockResponse>()
    private val sent = LinkedBlockingQueue<RecordedRequest>()

    @Before
    fun start() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // A collection path matches an empty branch and falls through to be recorded and
                // answered below. Every other branch returns at once, so sign-in and stray
                // requests never reach sent.
                when (request.requestUrl!!.encodedPath) {
                    "/user_login/initiate" -> return MockResponse().setBody("{\"message_uuid\":\"m-1\"}")
                    "/user_login/verify_otp" -> return MockResponse().setBody("{\"status\":\"success\",\"access_token\":\"tok-9\",\"user_id\":42}")
                    "/user_collections/get", "/user_collections/action_sheet", "/user_collections/modal", "/user_collections/create" -> {}
                    else -> return MockResponse().setResponseCode(404)
                }
                sent.add(request)
                return synchronized(pages) { pages.poll() } ?: MockResponse().setResponseCode(404)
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
     * Idles at least once even when done already holds. After ten seconds it returns quietly, and
     * the caller's next assertion reports the failure.
     */
    private fun await(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        do {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        } while (!done() && System.currentTimeMillis() < deadline)
    }

    private fun views(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    /**
     * action is spliced in raw after the title, so it must begin with a comma. With no action
     * given, the row has only an id and a title.
     */
    private fun row(id: String, title: String, action: String = "") =
        "{\"type\":\"action_snippet_type_1\",\"action_snippet_type_1\":{\"id\":\"$id\",\"title\":{\"text\":\"$title\"}$action}}"

    /** The link handed to the router as the system hands it; the page it opens. */
    private fun openCollectionLink(): NitroBookmarksActivity {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.app.example/zomarks/12"))
        val router = Robolectric.buildActivity(ShortlinkRouter::class.java, link).setup().get()
        // The router may start other activities first. The sequence drains started intents until
        // the bookmarks one, and first throws if they run out before then.
        val intent = generateSequence { shadowOf(router).nextStartedActivity }
            .first { it.component?.className == NitroBookmarksActivity::class.java.name }
        // The collection id travels as the string collection_id=12 in the mycollection extra.
        assertEquals("collection_id=12", intent.getStringExtra("mycollection"))
        val page = Robolectric.buildActivity(NitroBookmarksActivity::class.java, intent).setup().get()
        // Blocks until the page sends its first collection request, and checks that it asked for
        // collection 12.
        assertEquals("12", sent.poll(10, TimeUnit.SECONDS)!!.requestUrl!!.queryParameter("collection_id"))
        return page
    }

    @Test
    fun theLocationScreensBookmarkButtonAsksForTheLoginThenListsTheUsersCollections() {
        pages.add(MockResponse().setBody("{\"results\":[" + row("c1", "Date night") + "," + row("c2", "Weekend brunch") + "]}"))
        // The home screen starts location search for a result, and that one intent is reused to
        // build the screen twice.
        val splash = Robolectric.buildActivity(Splash::class.java).setup().get()
        val home = Robolectric.buildActivity(HomeActivity::class.java, nextAfterSplash(splash)).setup().get()
        val search = shadowOf(home).nextStartedActivityForResult.intent
        assertEquals(ConsumerLocationSearchActivity::class.java.name, search.component!!.className)
        // Builds a fresh location screen and presses its bookmark button. The screen finishes
        // itself, and the intent it started is returned.
        fun tapBookmark(): Intent {
            val screen = Robolectric.buildActivity(ConsumerLocationSearchActivity::class.java, search).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            screen.findViewById<View>(R.id.bookmark_button).performClick()
            assertTrue(screen.isFinishing)
            return shadowOf(screen).nextStartedActivity
        }
        // The first press leads to sign-in, which signInByPhone completes. The second press, now
        // signed in, leads to the bookmarks page.
        signInByPhone(tapBookmark())
        val intent = tapBookmark()
        assertEquals(NitroBookmarksActivity::class.java.name, intent.component!!.className)
        val page = Robolectric.buildActivity(NitroBookmarksActivity::class.java, intent).setup().get()
        // The user's own collections are asked for without a collection_id.
        assertNull(sent.poll(10, TimeUnit.SECONDS)!!.requestUrl!!.queryParameter("collection_id"))
        val list = views(page.window.decorView).filterIsInstance<RecyclerView>().first()
        await { (list.adapter?.itemCount ?: 0) >= 2 }
        // Measures and lays the list out at 1000x2000, so its rows bind and their TextViews exist
        // for the text search.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        val texts = views(list).mapNotNull { (it as? TextView)?.text?.toString() }
        assertTrue(texts.toString(), texts.containsAll(listOf("Date night", "Weekend brunch")))
    }

    @Test
    fun theCollectionsRowsAndTitleShow() {
        pages.add(MockResponse().setBody("{\"header\":{\"title\":{\"text\":\"Date night\"}},\"results\":[" +
            row("r1", "Cafe Blue") + "," + row("r2", "Spice Route") + "]}"))
        val page = openCollectionLink()
        val list = views(page.window.decorView).filterIsInstance<RecyclerView>().first()
        await { (list.adapter?.itemCount ?: 0) >= 2 }
        assertEquals(2, list.adapter!!.itemCount)
        assertTrue(views(page.window.decorView).any { (it as? TextView)?.text?.toString() == "Date night" })
    }

    @Test
    fun aFailedLoadShowsTheErrorAndItsRetryLoadsAgain() {
        pages.add(MockResponse().setResponseCode(500))
        val page = openCollectionLink()
        val overlay = views(page.window.decorView).first { it is NitroOverlay<*> }
        // Waits for the view model's overlay type to reach 1 after the 500. The retry test later
        // expects 0 once rows show.
        await { page.viewModel.overlay.value?.overlayType == 1 }
        // The error's message and its Retry stand on the window with room.
        val shown = { text: String -> views(overlay).filterIsInstance<TextView>().firstOrNull { it.text.toString() == text && it.isShown && it.height > 0 } }
        // The failure message lists every text the overlay holds.
        assertTrue(views(overlay).mapNotNull { (it as? TextView)?.text }.toString(), shown(page.getString(R.string.something_went_wrong_generic)) != null)
        val retry = shown("Retry")!!
        // Queued before the tap, so the retry's request finds it.
        pages.add(MockResponse().setBody("{\"results\":[" + row("r1", "Cafe Blue") + "," + row("r2", "Spice Route") + "]}"))
        tap(page, retry)
        // Waits until the retry's request has been recorded.
        sent.poll(10, TimeUnit.SECONDS)!!
        val list = views(page.window.decorView).filterIsInstance<RecyclerView>().first()
        await { views(list).any { (it as? TextView)?.text?.toString() == "Spice Route" } }
        assertTrue(views(list).any { (it as? TextView)?.text?.toString() == "Cafe Blue" && it.isShown })
        assertEquals(0, page.viewModel.overlay.value!!.overlayType)
    }

    @Test
    fun aRowsSaveSheetShowsRetryWhenItFailsAndTheCollectionsOnRetry() {
        pages.add(MockResponse().setBody("{\"results\":[" + row("r1", "Cafe Blue", ",\"click_action\":{\"type\":\"open_next_page_action_sheet\"," +
            "\"open_next_page_action_sheet\":{\"extra_data\":\"res_id=18\"}}") + "]}"))
        // The 500 is the second answer, so it goes to the sheet's first load, not to the page.
        pages.add(MockResponse().setResponseCode(500))
        val page = openCollectionLink()
        await { views(page.window.decorView).any { (it as? TextView)?.text?.toString() == "Cafe Blue" } }
        tap(page, views(page.window.decorView).first { (it as? TextView)?.text?.toString() == "Cafe Blue" })
        // The sheet is a DialogFragment with its own window, so its views are searched in the
        // dialog's decor view, not the activity's.
        val sheet = { (page.supportFragmentManager.findFragmentByTag("BookmarkActionSheet") as? androidx.fragment.app.DialogFragment)?.dialog }
        val shown = { text: String -> sheet()?.let { views(it.window!!.decorView) }.orEmpty().filterIsInstance<TextView>().firstOrNull { it.text.toString() == text && it.isShown && it.height > 0 } }
        await { shown("Retry") != null }
        // openCollectionLink already took the page load's record, so the next recorded request is
        // the sheet's.
        assertEquals("/user_collections/action_sheet", sent.poll(10, TimeUnit.SECONDS)!!.requestUrl!!.encodedPath)
        // A button with no words shows nowhere on the failed sheet.
        assertTrue(views(sheet()!!.window!!.decorView).none { it is android.widget.Button && it.isShown && it.text.isEmpty() })
        pages.add(MockResponse().setBody("{\"title\":{\"text\":\"Save to collection\"},\"collections\":[{\"title\":{\"text\":\"Date night\"}}," +
            "{\"title\":{\"text\":\"Brunch\"}}],\"button\":{\"text\":\"Save\"}}"))
        // The dialog itself is the Window.Callback here, because the sheet's window is separate
        // from the page's.
        tap(sheet()!!, shown("Retry")!!)
        await { shown("Brunch") != null }
        assertTrue(shown("Date night") != null && shown("Save") != null)
    }

    @Test
    fun theSaveSheetsNewCollectionRowOpensTheNewCollectionSheetItsRetryLoadsAndAFingerReachesItsNameAndButton() {
        // Five answers, in request order: the page's row, the save sheet, a failed new-collection
        // sheet, its successful reload and the create result.
        pages.add(MockResponse().setBody("{\"results\":[" + row("r1", "Cafe Blue", ",\"click_action\":{\"type\":\"open_next_page_action_sheet\"," +
            "\"open_next_page_action_sheet\":{\"extra_data\":\"res_id=18\"}}") + "]}"))
        pages.add(MockResponse().setBody("{\"title\":{\"text\":\"Save to collection\"},\"collections\":[{\"title\":{\"text\":\"Brunch\"}},{\"title\":{\"text\":\"Date night\"}},{\"title\":{\"text\":\"Lunch\"}}]," +
            "\"actions\":[{\"title\":{\"text\":\"New collection\"},\"click_action\":{\"type\":\"open_bookmark_collection_next_page\"," +
            "\"open_bookmark_collection_next_page\":{\"postback_params\":\"res_id=18\"}}}],\"button\":{\"text\":\"Save\"}}"))
        pages.add(MockResponse().setResponseCode(500))
        pages.add(MockResponse().setBody("{\"title\":{\"text\":\"Name it\"},\"subtitle\":{\"text\":\"Keep your places together\"}," +
            "\"text_field\":{\"title\":{\"text\":\"Collection name\"},\"hint\":\"Give it a name\",\"key\":\"name\",\"max_length\":30}," +
            "\"private_toggle\":{\"title\":{\"text\":\"Private\"},\"subtitle\":{\"text\":\"Only you see it\"}}," +
            "\"button\":{\"text\":\"Create collection\",\"is_action_disabled\":0,\"click_action\":{\"type\":\"create_collection\"}},\"postback_params\":\"res_id=18\"}"))
        pages.add(MockResponse().setBody("{\"status\":\"success\",\"collections\":[{\"collection\":{\"id\":\"77\",\"name\":\"Picnic\"}}]}"))
        val page = openCollectionLink()
        await { views(page.window.decorView).any { (it as? TextView)?.text?.toString() == "Cafe Blue" } }
        tap(page, views(page.window.decorView).first { (it as? TextView)?.text?.toString() == "Cafe Blue" })
        fun sheet(tag: String) = (page.supportFragmentManager.findFragmentByTag(tag) as? androidx.fragment.app.DialogFragment)?.dialog
        // Matches a view's text or its hint. The view must also stand whole: a visible rect as
        // tall as the view rules out one cut off by the window or a scrolling parent.
        fun onScreen(tag: String, text: String) = sheet(tag)?.let { views(it.window!!.decorView) }.orEmpty().firstOrNull { v ->
            val r = android.graphics.Rect()
            (v as? TextView)?.let { it.text.toString() == text || it.hint?.toString() == text } == true && v.isShown && v.getGlobalVisibleRect(r) && r.height() == v.height
        }
        // Both sheets open expanded: the save sheet's Save stands whole on the window too.
        await { onScreen("BookmarkActionSheet", "Save") != null }
        tap(sheet("BookmarkActionSheet")!!, onScreen("BookmarkActionSheet", "New collection")!!)
        val create = "BottomSheetBookmarkCollectionAction"
        // The new sheet's failed load shows its message and Retry (and no wordless button); a finger on Retry loads it.
        await { onScreen(create, "Retry") != null }
        assertTrue(onScreen(create, page.getString(R.string.something_went_wrong_generic)) != null)
        assertTrue(views(sheet(create)!!.window!!.decorView).none { it is android.widget.Button && it.isShown && it.text.isEmpty() })
        tap(sheet(create)!!, onScreen(create, "Retry")!!)
        await { onScreen(create, "Create collection") != null }
        // sent is read here without removing anything; any looks over every request recorded so
        // far.
        assertTrue(sent.any { it.requestUrl!!.encodedPath == "/user_collections/modal" })
        // The name field and the button stand whole on the 320x470 window; a finger types the name and creates it.
        val field = onScreen(create, "Give it a name")!!
        tap(sheet(create)!!, field)
        // The key events go through the sheet's dialog, where the tapped name field holds focus.
        android.view.KeyCharacterMap.load(android.view.KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents("Picnic".toCharArray()).forEach { sheet(create)!!.dispatchKeyEvent(it) }
        tap(sheet(create)!!, onScreen(create, "Create collection")!!)
        await { sent.any { it.requestUrl!!.encodedPath == "/user_collections/create" } }
        // body is an okio Buffer, and readUtf8 consumes it, so this request's body can be read
        // only once.
        assertTrue(sent.first { it.requestUrl!!.encodedPath == "/user_collections/create" }.body.readUtf8().contains("\"name\":\"Picnic\""))
        // The new collection's page opens, whatever else was started meanwhile.
        var opened: Intent? = null
        // Each pass drains started intents until a bookmarks one appears. Intents started before
        // it are dropped, and a later pass catches a page started after this one.
        await { opened = generateSequence { shadowOf(page).nextStartedActivity }.firstOrNull { it.component?.className == NitroBookmarksActivity::class.java.name }; opened != null }
        assertEquals("collection_id=77", opened?.getStringExtra("mycollection"))
    }

    /** A finger's tap (down, up) at the centre of [v] through [activity]'s window. */
    private fun tap(activity: android.view.Window.Callback, v: View) {
        // Location in the view's own window, which is the coordinate space its window's callback
        // expects. This works for an activity or a dialog, since both are Window.Callback.
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        val (x, y) = at[0] + v.width / 2f to at[1] + v.height / 2f
        val t = android.os.SystemClock.uptimeMillis()
        activity.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0))
        activity.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0))
        // Runs whatever the click posted before the caller looks.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
