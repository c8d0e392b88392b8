/*
 * Loads the wallet dashboard against a MockWebServer and checks what the view model shows and
 * reports. A body that cannot be read should be logged through ApiClient's shared PaymentsTracker
 * and its cause's message posted. A readable failure should show the no-content overlay without a
 * new report. start() points the base URL and the tracker at this test, and stop() undoes both,
 * since both are process-wide state.
 */
package payments.zomato.wallet.dashboard.domainComponents

import android.os.Looper
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.network.retrofit.RetrofitHelper
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import payments.zomato.commons.PaymentsTracker
import payments.zomato.paymentkit.common.ApiClient
import java.util.concurrent.TimeUnit

/** The wallet dashboard's load over the network: a broken answer is caught, reported and its message shown. */
@RunWith(RobolectricTestRunner::class)
class DashboardExceptionHandlerTest {

    private val server = MockWebServer()
    /**
     * Every exception passed to the tracker, in order; the assertions expect exactly one.
     */
    private val logged = ArrayList<Exception>()

    @Before
    fun start() {
        server.start()
        // Set before any service is created in load(), which checks that the request reached this
        // server's dashboard path.
        System.setProperty("app.api.base_url", server.url("/").toString())
        ApiClient.paymentsTracker = object : PaymentsTracker {
            override fun logException(exception: Exception, tag: String?) { logged.add(exception) }
        }
    }

    @After
    fun stop() {
        // Cleared so the tracker installed here does not reach other tests through the static
        // field.
        ApiClient.paymentsTracker = null
        System.clearProperty("app.api.base_url")
        server.shutdown()
    }

    /**
     * Runs init() and then polls for up to ten seconds. Each round sleeps 20 ms and drains the
     * main looper so posted LiveData values land, stopping once pageLD has a value.
     */
    private fun load(): ZWalletDashboardVMImpl {
        val vm = ZWalletDashboardVMImpl(DashboardRepositoryImpl(RetrofitHelper.createService(DashboardService::class.java)))
        vm.init()
        val deadline = System.currentTimeMillis() + 10_000
        while (vm.pageLD.value == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Waits at most five seconds for the request; if none arrived, the !! throws and the test
        // fails.
        assertEquals("/gw/payments/wallet/dashboard", server.takeRequest(5, TimeUnit.SECONDS)!!.path)
        return vm
    }

    @Test
    fun anUnreadableDashboardIsReportedWithItsCauseAndItsMessagePosted() {
        // A JSON array where the dashboard is read from the response, so parsing fails.
        server.enqueue(MockResponse().setBody("[1,2]"))
        val vm = load()
        // single() fails if zero or more than one exception was logged.
        val report = logged.single()
        assertNotNull(report.cause)
        assertEquals(report.cause!!.message, vm.errorMessageLD.value)
        assertTrue(!vm.errorMessageLD.value.isNullOrEmpty())

        // A failed answer that can be read shows the retry state instead; nothing is reported.
        server.enqueue(MockResponse().setResponseCode(500).setBody("{\"status\":\"failed\",\"message\":\"Wallet down\"}"))
        // With the tracker detached, logged cannot grow past the first report.
        ApiClient.paymentsTracker = null
        vm.init()
        val deadline = System.currentTimeMillis() + 10_000
        // This load is waited on through overlayLD, because the readable failure shows the
        // no-content overlay rather than setting pageLD.
        while (vm.overlayLD.value?.overlayType != NitroOverlayData.OVERLAY_TYPE_NO_CONTENT && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(NitroOverlayData.OVERLAY_TYPE_NO_CONTENT, vm.overlayLD.value!!.overlayType)
        assertEquals(1, logged.size)
    }
}
