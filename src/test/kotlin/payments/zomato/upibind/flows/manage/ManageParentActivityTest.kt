package payments.zomato.upibind.flows.manage

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.application.zomato.R
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.InetAddress
import java.util.concurrent.TimeUnit

/** The UPI manage screen loads the page its link names from the UPI gateway (ManageUpiApi, ManageViewModelFactory). */
@RunWith(RobolectricTestRunner::class)
class ManageParentActivityTest {

    private val server = MockWebServer()

    @Before
    fun start() {
        // The "upi_gateway" service is built once a run, so the server keeps one loopback port.
        // The app-start call that opening an activity makes is not this page's: it gets no answer of the queue's.
        server.dispatcher = object : okhttp3.mockwebserver.QueueDispatcher() {
            override fun dispatch(request: okhttp3.mockwebserver.RecordedRequest): okhttp3.mockwebserver.MockResponse =
                if (request.path!!.startsWith("/appstart")) okhttp3.mockwebserver.MockResponse().setResponseCode(404) else super.dispatch(request)
        }
        server.start(InetAddress.getByName("127.0.0.1"), 18765)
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
    fun theAutopayLinkLoadsTheMandatesPageAndAFailedLoadRetriesIt() {
        server.enqueue(MockResponse().setResponseCode(500))
        val intent = ManageParentActivity.INTENT_HELPER.createIntent(
            RuntimeEnvironment.getApplication(), null, "zomato://upi/mandates?device_id=DEV-7")
        val activity = Robolectric.buildActivity(ManageParentActivity::class.java, intent).setup().get()
        val first = taken()
        assertEquals("GET /gw/upi/v1/mandates?device_id=DEV-7", "${first.method} ${first.path}")

        // The failed load leaves the error state, whose retry asks for the same page.
        val fragment = activity.supportFragmentManager.findFragmentByTag("ManageParentFragment")
            as payments.zomato.upibind.flows.manage.fragments.manage_upi_account.views.ManageParentFragment
        await { fragment.sharedViewModel.pageLoadingLD.value == false }
        assertEquals(false, fragment.sharedViewModel.pageLoadingLD.value)
        val noContent = activity.findViewById<View>(R.id.manage_no_content_view)
        assertEquals(View.VISIBLE, noContent.visibility)
        server.enqueue(MockResponse().setBody("{\"header\":{\"title\":{\"text\":\"Autopay\"}}," +
            "\"results\":[],\"footer\":{\"checkout_button\":{\"text\":\"Set up autopay\"}}}"))
        fragment.sharedViewModel.reloadPage()
        assertEquals("/gw/upi/v1/mandates?device_id=DEV-7", taken().path)
        await { activity.title == "Autopay" }

        assertEquals("Autopay", activity.title)
        assertEquals(View.GONE, noContent.visibility)
        val button = activity.findViewById<TextView>(R.id.manage_checkout_button)
        assertEquals(View.VISIBLE, button.visibility)
        assertEquals("Set up autopay", button.text.toString())
    }
}
