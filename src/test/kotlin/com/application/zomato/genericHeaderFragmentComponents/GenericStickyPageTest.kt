/*
 * Opens a generic sticky page through `resolveActionItem`, checks it starts
 * FeedingIndiaHomeActivity, and then builds that activity. The page must POST the action's body to
 * the action's URL, show the response's bottom container under the list, and send the same request
 * again on pull-to-refresh. Requests for "/appstart" get "{}" and are not recorded; every other
 * request is logged in `requests` and answered in turn from `queue`. Each page load therefore
 * needs a response enqueued before it is triggered.
 */
package com.application.zomato.genericHeaderFragmentComponents

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.application.zomato.app.uikit.resolveActionItem
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.data.action.OpenGenericStickyPageAction
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.QueueDispatcher
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** A generic sticky page (the Feeding India home and the like), opened as the action resolver opens it. */
@RunWith(RobolectricTestRunner::class)
class GenericStickyPageTest {

    /**
     * Each test instance has its own server, response queue and request log.
     */
    private val server = MockWebServer()
    /**
     * Answers requests in the order their responses were enqueued.
     */
    private val queue = QueueDispatcher()
    /**
     * Blocking, so the test can wait with a timeout for the next request the page sends.
     */
    private val requests = LinkedBlockingQueue<RecordedRequest>()

    @Before
    fun start() {
        // "/appstart" is answered here so it neither uses a queued page response nor shows up in
        // `requests`.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.requestUrl!!.encodedPath == "/appstart") MockResponse().setBody("{}")
                else queue.dispatch(request.also { requests.add(it) })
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
     * A do-while, so it sleeps and runs the main looper at least once even when the condition
     * already holds. It returns nothing after 10 seconds, so the test asserts the outcome itself.
     */
    private fun await(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        do {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        } while (!done() && System.currentTimeMillis() < deadline)
    }

    /**
     * Leaf views that are not TextViews give nothing, so only visible text content is collected,
     * in child order.
     */
    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else listOfNotNull((v as? TextView)?.text?.toString())

    /**
     * The title is inserted without escaping, so it must contain no quote or backslash.
     */
    private fun snippet(title: String) = "{\"type\":\"action_snippet_type_2\",\"action_snippet_type_2\":{\"title\":{\"text\":\"$title\"}}}"

    /**
     * Two list results, the first titled by `first` and the second "Volunteer", plus a single
     * snippet as the bottom container.
     */
    private fun page(first: String) = MockResponse().setBody(
        "{\"results\":[${snippet(first)},${snippet("Volunteer")}],\"bottom_container\":${snippet("Donate now")}}"
    )

    @Test
    fun thePageShowsItsBottomContainerAndPullToRefreshLoadsItAgain() {
        // The action is resolved with the application as context, so the started intent is read
        // from the application's shadow.
        val app = RuntimeEnvironment.getApplication()
        resolveActionItem(
            app,
            ActionItemData("open_generic_sticky_page", OpenGenericStickyPageAction(server.url("/gw/feeding/home").toString(), "{\"src\":\"home\"}")),
            null
        )
        // Resolving starts the page but builds nothing, so the intent is taken and the activity is
        // built by hand.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(FeedingIndiaHomeActivity::class.java.name, intent.component!!.className)

        // Enqueued before setup because the activity requests the page while it is being set up.
        queue.enqueueResponse(page("Meals served"))
        val activity = Robolectric.buildActivity(FeedingIndiaHomeActivity::class.java, intent).setup().get()
        // `!!` fails the test if no request arrives within 10 seconds.
        val first = requests.poll(10, TimeUnit.SECONDS)!!
        assertEquals("/gw/feeding/home", first.path)
        // The action's body is sent unchanged as the request body.
        assertEquals("{\"src\":\"home\"}", first.body.readUtf8())
        // The page's fragment is taken as the first fragment of the activity.
        val fragment = activity.supportFragmentManager.fragments.first() as HomeListGenericHeaderFragment
        val binding = fragment.binding!!
        // Waits until the bottom container has a child and a height and the list has at least the
        // two results.
        await { binding.buttonContainer.childCount > 0 && fragment.adapter.itemCount >= 2 && binding.buttonContainer.height > 0 }
        // The page's bottom container shows its snippet under the list, laid out with room.
        assertEquals(View.VISIBLE, binding.buttonContainer.visibility)
        assertTrue(binding.buttonContainer.height > 0)
        assertTrue(texts(binding.buttonContainer).toString(), "Donate now" in texts(binding.buttonContainer))

        // Pulling the list down loads the page again, with the same body.
        queue.enqueueResponse(page("Meals served today"))
        // The refresh listener is a private field of SwipeRefreshLayout, read by reflection to
        // trigger a refresh as a pull would; if the library renames the field, this throws
        // NoSuchFieldException.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(binding.swipeRefreshLayout) as SwipeRefreshLayout.OnRefreshListener
        // Called directly on the test thread, which starts the second load.
        listener.onRefresh()
        val again = requests.poll(10, TimeUnit.SECONDS)!!
        assertEquals("/gw/feeding/home", again.path)
        // The refresh repeats the first request's body exactly.
        assertEquals("{\"src\":\"home\"}", again.body.readUtf8())
        // The refresh is done once the spinner stops and the list data again holds the two results
        // of the new response.
        await { binding.swipeRefreshLayout.isRefreshing == false && fragment.viewModel.getRvData().value?.data?.size == 2 }
        assertEquals(false, binding.swipeRefreshLayout.isRefreshing)
    }
}
