package com.application.zomato.newRestaurant.view

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.activities.Splash
import com.library.zomato.ordering.menucart.models.ResMenuInitModel
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.AfterClass
import org.junit.BeforeClass
import android.os.Bundle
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

/** Job 12: the restaurant page's tabs, and the recently viewed restaurants it leads to. */
@RunWith(RobolectricTestRunner::class)
class RestaurantPageJobTest {

    companion object {
        // The menu API is made once a process, so every test of the class talks to one server.
        private val server = MockWebServer()
        private val answers = HashMap<String, String>()

        @JvmStatic
        @BeforeClass
        fun start() {
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse {
                    val path = request.requestUrl!!.encodedPath
                    return answers.entries.firstOrNull { path.endsWith(it.key) }?.let { MockResponse().setBody(it.value) }
                        ?: MockResponse().setResponseCode(404)
                }
            }
            server.start()
        }

        @JvmStatic
        @AfterClass
        fun stop() = server.shutdown()
    }

    @Before
    fun baseUrl() {
        answers.clear()
        System.setProperty("app.api.base_url", server.url("/").toString())
    }

    private fun await(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(30)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30))
        }
    }

    private fun home(): Activity = Robolectric.buildActivity(Splash::class.java).setup().get()

    private fun texts(v: View, out: MutableList<String> = mutableListOf()): List<String> {
        if (v is TextView && v.visibility == View.VISIBLE && v.text.isNotEmpty()) out.add(v.text.toString())
        if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), out)
        return out
    }

    private fun snippet(type: String, data: String) = "{\"layout_config\":{\"snippet_type\":\"$type\"},\"$type\":$data}"

    private fun list(v: View): RecyclerView? = (v as? RecyclerView)?.takeIf { it.adapter?.itemCount ?: 0 > 1 }
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { list(g.getChildAt(it)) } }

    @Test
    fun theTabsRowsShowAndARecentlyViewedRestaurantOpensItsPage() {
        answers["gw/menu/master"] = "{\"selected_tab_id\":\"reviews\",\"page_header\":{}," +
            "\"top_snippets\":[${snippet("action_snippet_type_1", "{\"title\":{\"text\":\"Pizza Place\"}}")}]," +
            "\"tabs_metadata\":{\"tabs\":[" +
            "{\"id\":\"overview\",\"type\":\"restaurant\",\"tab_data\":{\"results\":[${snippet("action_snippet_type_1", "{\"title\":{\"text\":\"About this place\"}}")}]}}," +
            "{\"id\":\"reviews\",\"type\":\"restaurant\",\"tab_data\":{\"results\":[" +
            "${snippet("action_snippet_type_1", "{\"title\":{\"text\":\"Great crust\"}}")},${snippet("action_snippet_type_1", "{\"title\":{\"text\":\"Slow service\"}}")}]}}]}}"
        answers["restaurant_history.json"] = "{\"restaurants\":[{\"id\":8,\"name\":\"Noodle Bar\",\"locality_verbose\":\"Soho\"}," +
            "{\"id\":9,\"name\":\"Taco Stand\",\"locality_verbose\":\"Camden\"}]}"

        val intent = ResMenuCartActivity.createIntent(home(), null, 7, ResMenuInitModel.Flow.DINING, null)
        val page = Robolectric.buildActivity(ResMenuCartActivity::class.java, intent).setup().get()
        // The reviews tab is the selected one: its page gets the reviews tab's rows.
        await { texts(page.window.decorView).containsAll(listOf("Great crust", "Slow service")) }
        val shown = texts(page.window.decorView)
        assertTrue(shown.containsAll(listOf("Pizza Place", "Great crust", "Slow service")))
        assertFalse(shown.contains("About this place"))
        val request = generateSequence { server.takeRequest(1, java.util.concurrent.TimeUnit.SECONDS) }.first { it.path!!.contains("gw/menu/master") }
        assertEquals("7", request.requestUrl!!.queryParameter("res_id"))

        // Swiping to the overview tab hands its page the overview rows.
        page.binding!!.viewPager.currentItem = 0
        await { texts(page.window.decorView).contains("About this place") }
        assertTrue(texts(page.window.decorView).contains("About this place"))

        // Recently viewed restaurants, opened by the page's presenter: the server's two, and a tap opens one.
        page.presenter!!.openGalleryScreen(Bundle())
        val recent = Robolectric.buildActivity(com.application.zomato.activities.recentRestaurants.RecentlyViewedRestaurantActivity::class.java,
            shadowOf(page).nextStartedActivity).setup().get()
        await { texts(recent.window.decorView).contains("Taco Stand") }
        val rows = list(recent.window.decorView)!!
        assertEquals(2, rows.adapter!!.itemCount)
        rows.getChildAt(1).performClick()
        val opened = shadowOf(recent).nextStartedActivity
        assertEquals(ResMenuCartActivity::class.java.name, opened.component!!.className)
        assertEquals(9, (opened.getSerializableExtra(ResMenuCartActivity.KEY_RES_MENU_INIT_MODEL) as ResMenuInitModel).resId)
    }

    @Test
    fun aPageThatFailsToLoadShowsNoTabsAndMarksTheLoadFailed() {
        val intent = ResMenuCartActivity.createIntent(home(), null, 7, ResMenuInitModel.Flow.DINING, null)
        val page = Robolectric.buildActivity(ResMenuCartActivity::class.java, intent).setup().get()
        await { page.viewModel2?.failed?.value == true }
        assertEquals(true, page.viewModel2!!.failed.value)
        assertEquals(false, page.viewModel2!!.loading.value)
        assertEquals(null, page.restaurantFragment)
        assertEquals(0, page.binding!!.viewPager.adapter?.count ?: 0)
    }
}
