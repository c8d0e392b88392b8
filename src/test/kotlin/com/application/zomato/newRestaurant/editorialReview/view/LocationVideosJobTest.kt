package com.application.zomato.newRestaurant.editorialReview.view

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.newRestaurant.view.ResMenuCartActivity
import com.application.zomato.routers.ShortlinkRouter
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 21: the location videos link shows the place's videos; a restaurant's name opens it. */
@RunWith(RobolectricTestRunner::class)
class LocationVideosJobTest {

    private val server = MockWebServer()
    private val asked = java.util.Collections.synchronizedList(ArrayList<RecordedRequest>())

    @Before
    fun start() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                asked.add(request)
                return if (request.requestUrl!!.encodedPath == "/location_videos") MockResponse().setBody(
                    "{\"header_text\":\"Sneak peek\",\"total_count\":2,\"videos\":[" +
                        "{\"video_url\":\"${server.url("/v1.mp4")}\",\"restaurant\":{\"id\":7,\"name\":\"Cafe Seven\"}}," +
                        "{\"video_url\":\"${server.url("/v2.mp4")}\",\"restaurant\":{\"id\":8,\"name\":\"Eight Bites\"}}]}"
                ) else MockResponse().setBody("{}")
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

    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theLinkShowsTheVideosAndARestaurantNameOpensIt() {
        val router = Robolectric.buildActivity(ShortlinkRouter::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("zomato://location_videos?entity_id=3&entity_type=city"))).setup().get()
        // The page opens over home; the shadow hands out the latest start first.
        val intent = generateSequence { shadowOf(router).nextStartedActivity }.first()
        assertEquals(LocationVideosActivity::class.java.name, intent.component?.className)
        val page = Robolectric.buildActivity(LocationVideosActivity::class.java, intent).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.recycler_view)
        waitFor { (list.adapter?.itemCount ?: 0) >= 3 }

        val url = asked.single { it.requestUrl!!.encodedPath == "/location_videos" }.requestUrl!!
        assertEquals("3" to "city", url.queryParameter("entity_id") to url.queryParameter("entity_type"))
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        val names = (0 until list.childCount).flatMap { i ->
            val row = list.getChildAt(i) as? android.view.ViewGroup ?: return@flatMap emptyList<TextView>()
            (0 until row.childCount).mapNotNull { row.getChildAt(it) as? TextView }.filter { it.text.isNotEmpty() }
        }
        assertEquals(listOf("Cafe Seven", "Eight Bites"), names.map { it.text.toString() }.filter { it != "Sneak peek" })
        val eight = names.single { it.text.toString() == "Eight Bites" }
        eight.performClick()
        val next = shadowOf(page).nextStartedActivity
        assertEquals(ResMenuCartActivity::class.java.name, next.component?.className)
    }
}
