/*
 * Builds the location videos view model against a MockWebServer and a listener that records calls.
 * It then reads the model's adapter items, its overlay state and the analytics records left in
 * JumboTracker.events. The constructor starts the first load itself, so each test queues its
 * answer before creating the model and then waits on the main looper until the listener's loaded
 * call or the overlay changes. Records present before a test are remembered by identity and
 * filtered out, so only this test's events are compared.
 */
package com.application.zomato.newRestaurant.editorialReview.viewModel

import org.robolectric.Shadows.shadowOf
import android.os.Looper
import com.application.zomato.newRestaurant.editorialReview.model.data.EditorialReview
import com.application.zomato.newRestaurant.editorialReview.model.data.HeaderData
import com.application.zomato.newRestaurant.editorialReview.model.data.LocationVideoSnippetData
import com.application.zomato.newRestaurant.editorialReview.model.repository.EditorialReviewRepository
import com.application.zomato.tabbed.data.TrackingData
import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.jumbo2.tables.AnalyticsEvent
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The location videos page's model: the first page it fetches, what it shows and the events it sends. */
@RunWith(RobolectricTestRunner::class)
class LocationVideosViewModelTest {

    private val server = MockWebServer()
    /**
     * Ordered log of the listener calls the tests check; the other callbacks do nothing.
     */
    private val calls = ArrayList<String>()
    private val listener = object : LocationVideosViewModel.VideosListener {
        override fun onFooterAction(action: String?) {}
        override fun onShareRequested(url: String) {}
        override fun onVideoPlayed(position: Int, playbackInfo: PlaybackInfo, data: BaseVideoData) {}
        override fun openEditorialReview(reviewData: EditorialReview, restaurantId: Int) {}
        override fun isNetworkUnavailable() = false
        override fun onBackPressed() {}
        override fun onPageLoaded() { calls.add("loaded") }
        override fun openRestaurant(resId: Int) { calls.add("restaurant $resId") }
        override fun openVideoAtPosition(currentPosition: Int) { calls.add("video $currentPosition") }
    }
    /**
     * These three values reappear as var0, var1 and var2 of the page-loaded event, the number as
     * the string "3", as the first test's expected map shows.
     */
    private val tracking = TrackingData("sneak_peek", "home", 3)

    /** Records queued by earlier tests in this process, left out of what this page sent. */
    private val earlier = java.util.Collections.newSetFromMap(java.util.IdentityHashMap<Any, Boolean>())

    @Before
    fun start() {
        // The snapshot is taken before any model exists, so everything recorded afterwards counts
        // as this test's.
        earlier.addAll(JumboTracker.events)
        server.start()
        System.setProperty("app.api.base_url", server.url("/").toString())
    }

    @After
    fun stop() {
        System.clearProperty("app.api.base_url")
        server.shutdown()
    }

    /**
     * Keeps only this test's records of one table and returns their payloads, in the order they
     * were recorded.
     */
    private fun events(table: String) = JumboTracker.events.filter { it !in earlier && it.table == table }.map { it.payload }

    /**
     * Returns quietly on timeout; the asserts after it report the failure.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        // Answers are handed over on the main thread.
        while (!condition() && System.currentTimeMillis() < deadline) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
    }

    @Test
    fun theFirstPageShowsUnderItsHeaderAndTapsOpenAndTrack() {
        server.enqueue(MockResponse().setBody("{\"header_text\":\"Sneak peek\",\"total_count\":1,\"videos\":" +
            "[{\"video_url\":\"${server.url("/v1.mp4")}\",\"restaurant\":{\"id\":7}}]}"))
        val vm = LocationVideosViewModel(EditorialReviewRepository(null), listener, tracking)
        waitFor { calls.contains("loaded") }

        // The first page asks for 10 videos starting at offset 0.
        val request = server.takeRequest()
        assertTrue(request.path!!, request.path!!.startsWith("/location_videos?") && "start=0" in request.path!! && "count=10" in request.path!!)
        val items = vm.adapter.items
        // One header item for header_text, followed by one snippet item for the single video.
        assertEquals(2, items.size)
        assertEquals("Sneak peek", (items[0] as HeaderData).text)
        val video = items[1] as LocationVideoSnippetData
        assertEquals(listOf(mapOf("eventName" to "videos_page_loaded", "var0" to "sneak_peek", "var1" to "home",
            "var2" to "3", "var3" to "passive")), events("jevents").filter { (it as? Map<*, *>)?.get("eventName") == "videos_page_loaded" })

        // The model passes a position to openVideoAtPosition, and the expected log records it as 2
        // for this page.
        vm.onVideoSnippetClicked(video)
        vm.onRestaurantClicked(7)
        assertEquals(listOf("loaded", "video 2", "restaurant 7"), calls)
        // single() requires the restaurant tap to write exactly one visited_restaurant_page
        // record; its elementId holds the restaurant id as a string.
        val tap = events("visited_restaurant_page").single() as AnalyticsEvent
        assertEquals("tapped_restaurant", tap.fields["action"])
        assertEquals("7", tap.fields["elementId"])
    }

    @Test
    fun aFailedFirstPageCoversTheScreenWithTheErrorAndIsTracked() {
        // The 500 makes the first page's load fail.
        server.enqueue(MockResponse().setResponseCode(500))
        val vm = LocationVideosViewModel(EditorialReviewRepository(null), listener, tracking)
        // Waits until a failed first page sets overlayType to 1; ncvType is then expected to be 0,
        // and no items are added.
        waitFor { vm.overlayData.overlayType == 1 }

        assertEquals(1, vm.overlayData.overlayType)
        assertEquals(0, vm.overlayData.ncvType)
        assertTrue(vm.adapter.items.isEmpty())
        assertTrue(events("jevents").any { (it as? Map<*, *>)?.get("eventName") == "videos_page_load_failed" })
    }
}
