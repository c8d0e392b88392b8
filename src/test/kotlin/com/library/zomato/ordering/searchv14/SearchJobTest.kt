package com.library.zomato.ordering.searchv14

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.application.zomato.activities.Splash
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SearchJobTest {

    private val server = MockWebServer()
    private val answers = HashMap<String, String>()

    @Before
    fun start() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.requestUrl!!.encodedPath
                println("REQ $path ${request.body.clone().readUtf8()}")
                return answers.entries.firstOrNull { path.endsWith(it.key) }?.let { MockResponse().setBody(it.value) }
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

    private fun await(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(30)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30))
        }
    }

    private fun texts(v: View, out: MutableList<String> = mutableListOf()): List<String> {
        if (v is TextView && v.visibility == View.VISIBLE && v.text.isNotEmpty()) out.add(v.text.toString())
        if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), out)
        return out
    }

    @Test
    fun probe() {
        answers["gw/search/blank_state"] = "{\"tab_snippet\":{\"layout_config\":{\"snippet_type\":\"tab_snippet_type_3\"},\"tab_snippet_type_3\":{\"items\":[" +
            "{\"id\":\"delivery\",\"is_selected\":true,\"title\":{\"text\":\"Delivery\"},\"click_action\":{\"type\":\"api_call_on_tap\",\"data\":{\"url\":\"gw/search/suggest\"}}}," +
            "{\"id\":\"dining\",\"title\":{\"text\":\"Dining\"},\"click_action\":{\"type\":\"api_call_on_tap\",\"data\":{\"url\":\"gw/search/suggest\"}}}]}}}"
        answers["gw/search/suggest"] = "{\"results\":[{\"type\":\"text_card\",\"data\":{\"title\":{\"text\":\"Pizza Hut\"}}},{\"type\":\"text_card\",\"data\":{\"title\":{\"text\":\"Pizza Express\"}}}]}"
        val home = Robolectric.buildActivity(Splash::class.java).setup().get()
        AutoSuggestionV14Activity.start(home, "pizza")
        val page = Robolectric.buildActivity(AutoSuggestionV14Activity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        await { texts(page.window.decorView).contains("Pizza Express") }
        println("TEXTS " + texts(page.window.decorView))
        println("FRAGS " + page.supportFragmentManager.fragments.map { it.javaClass.simpleName + it.childFragmentManager.fragments.map { c -> c.javaClass.simpleName } })
    }
}
