package payments.zomato.paymentkit.nativeotp.repository

import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.SocketPolicy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import payments.zomato.paymentkit.common.ApiClient
import java.net.InetAddress

@RunWith(RobolectricTestRunner::class)
class CompletePaymentCallbackTest {

    private val server = MockWebServer()

    @Before
    fun start() {
        // complete_payment is a relative path and Retrofit keeps one client a network tag, so the
        // server sits on the loopback port the other payments tests use.
        server.start(InetAddress.getByName("127.0.0.1"), PORT)
        System.setProperty("app.api.base_url", server.url("/").toString())
        // Callbacks come on OkHttp's thread here, so LiveData is told every thread may set values.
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

    /** Submits the typed OTP through the payments service as the native OTP page does. */
    private fun submit(vararg answers: MockResponse): NativeOtpState {
        answers.forEach { server.enqueue(it) }
        val state = NativeOtpState()
        ApiClient.getService().completePayment("native_otp", "TRK-7", "{\"otp\":\"482913\"}")
            .enqueue(CompletePaymentCallback(state))
        val deadline = System.currentTimeMillis() + 10_000
        while (state.paymentResult.value == null && state.completionSignal.value == null &&
            System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            // Answers are delivered on the main looper.
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        }
        return state
    }

    @Test
    fun anAcceptedOtpHandsThePageTheServersVerdict() {
        val state = submit(MockResponse().setBody("{\"response\":{\"status\":\"success\",\"message\":\"Paid\"}}"))

        assertEquals(0, state.paymentResult.value?.status())
        assertEquals("Paid", state.paymentResult.value?.message())
        assertNull(state.completionSignal.value)
        val request = server.takeRequest()
        assertEquals("/complete_payment", request.path)
        assertEquals("flow_type=native_otp&track_id=TRK-7&response=%7B%22otp%22%3A%22482913%22%7D", request.body.readUtf8())
    }

    @Test
    fun refusedEmptyOrLostAnswersOnlySignalThatTheAttemptEnded() {
        for (answer in listOf(
            arrayOf(MockResponse().setResponseCode(500).setBody("{\"response\":{\"status\":\"success\"}}")),
            arrayOf(MockResponse().setResponseCode(204)),
            // OkHttp retries a dropped connection once.
            Array(2) { MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START) }
        )) {
            val state = submit(*answer)
            assertEquals(Unit, state.completionSignal.value)
            assertNull(state.paymentResult.value)
        }
    }

    private companion object {
        const val PORT = 18765
    }
}
