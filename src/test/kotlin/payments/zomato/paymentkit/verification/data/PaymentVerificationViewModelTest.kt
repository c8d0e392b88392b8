package payments.zomato.paymentkit.verification.data

import android.os.Looper
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.InetAddress
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PaymentVerificationViewModelTest {

    private val server = MockWebServer()

    @Before
    fun start() {
        // verify_payment is a relative path and Retrofit keeps one client a network tag, so the
        // server sits on one loopback port for every run.
        server.start(InetAddress.getByName("127.0.0.1"), PORT)
        System.setProperty("app.api.base_url", server.url("/").toString())
        // On a phone Retrofit hands callbacks to the main thread; on the JVM they come on OkHttp's
        // thread, so LiveData is told every thread may set values.
        ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
            override fun executeOnDiskIO(runnable: Runnable) = runnable.run()
            override fun postToMainThread(runnable: Runnable) = runnable.run()
            override fun isMainThread() = true
        })
    }

    @After
    fun stop() {
        ArchTaskExecutor.getInstance().setDelegate(null)
        System.clearProperty("app.api.base_url")
        server.shutdown()
    }

    private fun answer(status: String, pollInterval: Int = 0, retryCount: Int = 0, message: String = "") =
        MockResponse().setBody(
            "{\"response\":{\"status\":\"$status\",\"poll_interval\":$pollInterval,\"retry_count\":$retryCount,\"message\":\"$message\"}}"
        )

    /** Polls as the waiting screen does (PaymentStatusFetcherImpl, then the callback's own polls) until the status settles. */
    private fun verify(initModel: InitModel): PaymentVerificationViewModel {
        val viewModel = PaymentVerificationViewModel(PaymentStatusFetcherImpl(), initModel)
        viewModel.fetchStatus()
        val deadline = System.currentTimeMillis() + 15_000
        while (viewModel.getStatusLiveData().value == 2 && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            // Answers are delivered on the main looper.
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        }
        return viewModel
    }

    @Test
    fun paymentIsPolledUntilTheServerSettlesIt() {
        server.enqueue(answer("pending", retryCount = 1))
        server.enqueue(answer("success", retryCount = 2, message = "Paid"))

        val viewModel = verify(InitModel("TRK-1", "Verifying your payment", landingPageUrl = "https://pay.test/done"))

        assertEquals(0, viewModel.getStatusLiveData().value)
        val result = viewModel.getCommModel()
        assertTrue(result.status)
        assertEquals("Paid", result.message)
        assertEquals("TRK-1", result.trackId)
        assertEquals("https://pay.test/done", result.landingPage)
        // The second poll carries the attempt count the server gave with the first answer.
        val first = server.takeRequest()
        assertEquals("/verify_payment", first.path)
        assertEquals("track_id=TRK-1&retry_count=0", first.body.readUtf8())
        assertEquals("track_id=TRK-1&retry_count=1", server.takeRequest().body.readUtf8())
        assertEquals(2, server.requestCount)
    }

    @Test
    fun verificationEndsFailedAfterTooManyBadAnswersOrWhenTheAccountExpires() {
        // Three failures in a row poll again and the fourth ends it; a good answer starts the count afresh.
        server.enqueue(answer("pending"))
        repeat(3) { server.enqueue(MockResponse().setResponseCode(502)) }
        server.enqueue(answer("pending"))
        repeat(4) { server.enqueue(MockResponse().setResponseCode(502)) }
        val failing = verify(InitModel("TRK-2", "Verifying"))
        assertEquals(1, failing.getStatusLiveData().value)
        assertEquals(9, server.requestCount)
        assertFalse(failing.getCommModel().status)

        // A cancelled payment is reported as cancelled by the user.
        server.enqueue(answer("cancelled", message = "You cancelled"))
        val cancelled = verify(InitModel("TRK-3", "Verifying"))
        assertEquals(3, cancelled.getStatusLiveData().value)
        assertTrue(cancelled.getCommModel().userManuallyCancelled)

        // A bank transfer that is not seen in time fails when its account expires.
        val transfer = PaymentVerificationViewModel(PaymentStatusFetcherImpl(), BankVerificationIM(
            "TRK-4", "Transfer the amount", "Payee", "0001", "", "Send 100", "Valid for 2 minutes", 120))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(45))
        assertEquals(75, transfer.getRemainingSeconds())
        assertEquals(2, transfer.getStatusLiveData().value)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(80))
        assertEquals(1, transfer.getStatusLiveData().value)
    }

    @Test
    fun aPaidBankTransferStaysPaidWhenItsAccountExpires() {
        server.enqueue(answer("success", message = "Paid"))
        val transfer = verify(BankVerificationIM(
            "TRK-5", "Transfer the amount", "Payee", "0001", "", "Send 100", "Valid for 2 minutes", 120))
        assertEquals(0, transfer.getStatusLiveData().value)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(130))
        assertEquals(0, transfer.getStatusLiveData().value)
        assertTrue(transfer.getCommModel().status)
    }

    private companion object {
        const val PORT = 18765
    }
}
