package payments.zomato.paymentkit.autopay

import android.content.Intent
import android.os.Looper
import android.view.View
import com.application.zomato.activities.Splash
import com.application.zomato.tabbed.home.HomeActivity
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
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** The auto-pay sheet, opened as the wallet's recharge cart opens it, lists the methods the server offers. */
@RunWith(RobolectricTestRunner::class)
class AutoPayJobTest {

    private val server = MockWebServer()
    private val asked = LinkedBlockingQueue<RecordedRequest>()

    @Before
    fun start() {
        server.dispatcher = object : okhttp3.mockwebserver.Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                if (request.requestUrl!!.encodedPath != "/get_payment_methods") return MockResponse().setResponseCode(404)
                asked.add(request)
                return MockResponse().setBody("{\"response\":{\"header\":{\"title\":\"Pay automatically with\"},\"sections\":[{\"title\":\"Wallets\",\"items\":[" +
                    "{\"action\":\"select\",\"wallet\":{\"wallet_id\":5,\"display_text\":\"Paytm\",\"status\":1}}," +
                    "{\"action\":\"select\",\"wallet\":{\"wallet_id\":6,\"display_text\":\"Amazon Pay\",\"status\":1}}]}]}}")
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
        do {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        } while (!done() && System.currentTimeMillis() < deadline)
    }

    @Test
    fun theSheetListsTheMethodsTheServerOffers() {
        val splash = Robolectric.buildActivity(Splash::class.java).setup().get()
        val home = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        val sheet = Robolectric.buildActivity(AutoPayBottomSheetActivity::class.java, Intent(home, AutoPayBottomSheetActivity::class.java)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = sheet.supportFragmentManager.findFragmentByTag("autopay_fragment") as AutoPayBottomSheetFragment
        asked.poll(10, TimeUnit.SECONDS)!!
        await { (fragment.recyclerView.adapter?.itemCount ?: 0) >= 2 }
        assertEquals(2, fragment.recyclerView.adapter!!.itemCount)
        assertEquals("Pay automatically with", fragment.headerTitle.text.toString())
        assertEquals(View.VISIBLE, fragment.recyclerView.visibility)
    }
}
