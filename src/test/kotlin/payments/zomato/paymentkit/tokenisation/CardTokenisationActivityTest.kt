package payments.zomato.paymentkit.tokenisation

import android.app.Activity
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import payments.zomato.paymentkit.common.PaymentsFragmentContainerActivity
import java.util.concurrent.TimeUnit

/** The card tokenisation page lists the cards to verify; a card with a verify action opens its verification, whose success reloads the list. */
@RunWith(RobolectricTestRunner::class)
class CardTokenisationActivityTest {

    private val server = MockWebServer()
    private val page = "{\"status\":\"success\",\"cards_data\":{\"title\":\"Verify your cards\",\"items\":[" +
        "{\"card\":{\"card_id\":11,\"card_name\":\"HDFC Visa\",\"status\":1,\"tokenisation_info\":{\"action\":{\"type\":\"verify\"}}}}," +
        "{\"card\":{\"card_id\":12,\"card_name\":\"SBI Rupay\",\"status\":1}}]}}"

    @Before
    fun start() {
        // The app-start call that opening an activity makes is not this page's: it gets no answer of the queue's.
        server.dispatcher = object : okhttp3.mockwebserver.QueueDispatcher() {
            override fun dispatch(request: okhttp3.mockwebserver.RecordedRequest): MockResponse =
                if (request.path!!.startsWith("/appstart")) MockResponse().setResponseCode(404) else super.dispatch(request)
        }
        server.start()
        System.setProperty("app.api.base_url", server.url("/").toString())
    }

    @After
    fun stop() {
        System.clearProperty("app.api.base_url")
        server.shutdown()
    }

    /** The next request the page sent (the app-start call skipped). */
    private fun taken(): okhttp3.mockwebserver.RecordedRequest {
        var request = server.takeRequest(10, TimeUnit.SECONDS)!!
        while (request.path!!.startsWith("/appstart")) request = server.takeRequest(10, TimeUnit.SECONDS)!!
        return request
    }

    private fun await(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        do {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        } while (!done() && System.currentTimeMillis() < deadline)
    }

    @Test
    fun onlyACardWithAVerifyActionOpensItsVerificationAndAVerifiedCardReloadsThePage() {
        server.enqueue(MockResponse().setBody(page))
        val intent = android.content.Intent(RuntimeEnvironment.getApplication(), CardTokenisationActivity::class.java)
            .putExtra("init_data", TokenisationInitData("DELIVERY", "cart-1", null))
        val controller = Robolectric.buildActivity(CardTokenisationActivity::class.java, intent).setup()
        val activity = controller.get()
        val asked = taken()
        assertEquals("POST /card_tokenisation/get_cards", "${asked.method} ${asked.path}")
        assertEquals("source=DELIVERY&cart_id=cart-1", asked.body.readUtf8())
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        await { list.childCount == 3 }
        assertEquals(3, list.childCount)

        list.getChildAt(2).performClick()
        assertNull(shadowOf(activity).nextStartedActivityForResult)
        list.getChildAt(1).performClick()
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(PaymentsFragmentContainerActivity::class.java.name, started.intent.component?.className)
        val fragment = activity.supportFragmentManager.findFragmentByTag(CardTokenisationActivity.FRAGMENT_TAG) as CardTokenisationFragment
        assertEquals(11L, fragment.card?.cardId)

        server.enqueue(MockResponse().setBody(page))
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null)
        assertEquals("source=DELIVERY&cart_id=cart-1", taken().body.readUtf8())
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)

        // Recreated, the screen keeps its one page instead of stacking a second.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, controller.get().supportFragmentManager.fragments.count { it is CardTokenisationFragment })
    }
}
