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

/** Job 12: the restaurant page's tabs, and the recently viewed restaurants, photo albums (job 21) and gold unlock (job 31) it leads to. */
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

    private fun page(resId: Int): ResMenuCartActivity = Robolectric.buildActivity(ResMenuCartActivity::class.java,
        ResMenuCartActivity.createIntent(home(), Bundle().apply { putString("res_name", "Pizza Place") }, resId, ResMenuInitModel.Flow.DINING, null)).setup().get()

    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** The started activity of [cls] (the queue is the app's, so it also holds the app start's home page). */
    private fun started(from: Activity, cls: Class<*>): android.content.Intent {
        var found: android.content.Intent? = null
        await { found = generateSequence { shadowOf(from).nextStartedActivity }.firstOrNull { it.component?.className == cls.name }; found != null }
        return found!!
    }

    @Test
    fun theHeaderPhotoOpensTheRestaurantsAlbums() {
        answers["gw/menu/master"] = "{\"page_header\":{\"top_image\":{\"url\":\"http://img/cover.jpg\"}},\"tabs_metadata\":{\"tabs\":[]}}"
        fun album(id: Int, name: String) = "{\"category_id\":\"$id\",\"name\":\"$name\",\"total_photo_count\":2,\"photos\":[{\"url\":\"http://img/$id-1.jpg\"},{\"url\":\"http://img/$id-2.jpg\"}]}"
        answers["photo_albums"] = "{\"albums\":[${album(1, "Food")},${album(2, "Ambience")}]}"

        val page = page(8)
        await { page.viewModel2?.tabs?.value != null }
        page.binding!!.topImage.performClick()
        val albums = Robolectric.buildActivity(com.zomato.library.mediakit.photos.photo.PhotosActivity::class.java,
            started(page, com.zomato.library.mediakit.photos.photo.PhotosActivity::class.java)).setup().get()
        await { (list(albums.window.decorView)?.adapter?.itemCount ?: 0) >= 4 }
        // The restaurant's header, the album count, and the two albums of the answer.
        assertEquals(4, list(albums.window.decorView)!!.adapter!!.itemCount)
        assertTrue(texts(albums.window.decorView).containsAll(listOf("Pizza Place", "Food", "Ambience")))
        assertTrue(generateSequence { server.takeRequest(1, java.util.concurrent.TimeUnit.SECONDS) }.any { it.path!!.contains("restaurant_v2/8/photo_albums") })
    }

    @Test
    fun theGoldCardOpensTheUnlockPageWhoseUnlockIsSent() {
        val gold = "{\"type\":\"tsb_gold\",\"title\":{\"text\":\"Gold at this place\"},\"subtitle\":{\"text\":\"1+1 on food\"}," +
            "\"button\":{\"text\":\"Use gold\"},\"red_data\":{\"is_user_red_enabled\":true}}"
        answers["gw/menu/master"] = "{\"page_header\":{},\"tabs_metadata\":{\"tabs\":[{\"id\":\"overview\",\"type\":\"restaurant\",\"tab_data\":{\"results\":[" +
            "${snippet("action_snippet_type_1", "{\"title\":{\"text\":\"About this place\"}}")},$gold]}}]}}"
        answers["gold/unlock_page"] = "{\"title\":\"Unlock gold here\",\"subtitle\":\"Show the code at the table\",\"user_name\":\"Asha\",\"country_id\":\"1\",\"country_code\":\"91\"}"
        answers["gold/unlock"] = "{\"status\":\"success\",\"page\":{\"title\":\"Gold unlocked\",\"coupon_code\":\"GOLD42\",\"is_pre_unlock\":false}}"

        val page = page(7)
        await { texts(page.window.decorView).contains("Gold at this place") }
        views(page.restaurantFragment!!.binding!!.recyclerView).first { it is com.zomato.ui.atomiclib.atom.ZButton }.performClick()
        val unlock = Robolectric.buildActivity(com.application.zomato.red.nitro.unlockflow.view.GoldUnlockActivity::class.java,
            started(page, com.application.zomato.red.nitro.unlockflow.view.GoldUnlockActivity::class.java)).setup().get()
        await { texts(unlock.window.decorView).contains("Show the code at the table") }
        assertTrue(texts(unlock.window.decorView).containsAll(listOf("Unlock gold here", "Show the code at the table")))

        // With no phone on the page, the unlock tap asks for it first; the phone given comes back to the page.
        unlock.findViewById<View>(com.application.zomato.R.id.unlock_button).performClick()
        val asked = started(unlock, com.application.zomato.red.nitro.unlockflow.phoneverification.GoldPersonalDetailsActivity::class.java)
        val details = Robolectric.buildActivity(com.application.zomato.red.nitro.unlockflow.phoneverification.GoldPersonalDetailsActivity::class.java, asked).setup().get()
        val form = views(details.window.decorView)
        form.filterIsInstance<android.widget.EditText>().first { it.hint == "Phone" }.setText("98765")
        form.first { it is android.widget.Button && it.text == "Submit" }.performClick()
        shadowOf(unlock).receiveResult(asked, shadowOf(details).resultCode, shadowOf(details).resultIntent)
        // The unlock tap then runs the unlock's progress and sends the unlock; its answer's code shows.
        unlock.findViewById<View>(com.application.zomato.R.id.unlock_button).performClick()
        await { texts(unlock.window.decorView).contains("GOLD42") }
        assertTrue(texts(unlock.window.decorView).contains("GOLD42"))
        val sent = generateSequence { server.takeRequest(1, java.util.concurrent.TimeUnit.SECONDS) }.first { it.path!!.endsWith("gold/unlock") }
        assertTrue(sent.body.readUtf8().split("&").containsAll(listOf("res_id=7", "user_phone=98765")))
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
