package payments.zomato.paymentkit.nativeotp.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.SocketPolicy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.InetAddress
import java.util.concurrent.TimeUnit

/** The native OTP screen: what is typed reaches the view model (OtpSubmitWatcher), which enables confirm (UiStateObserver) and submits. */
@RunWith(RobolectricTestRunner::class)
class OtpSubmitWatcherTest {

    private val server = MockWebServer()

    @Before
    fun start() {
        // complete_payment is relative and Retrofit keeps one base url a network tag: the other payments tests' port.
        // The app-start call that opening an activity makes is not this page's: it gets no answer of the queue's.
        server.dispatcher = object : okhttp3.mockwebserver.QueueDispatcher() {
            override fun dispatch(request: okhttp3.mockwebserver.RecordedRequest): okhttp3.mockwebserver.MockResponse =
                if (request.path!!.startsWith("/appstart")) okhttp3.mockwebserver.MockResponse().setResponseCode(404) else super.dispatch(request)
        }
        server.start(InetAddress.getLoopbackAddress(), 18765)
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

    private fun open(): NativeOTPActivity {
        val init = Bundle().apply {
            putString("track_id", "TRK-3"); putString("message", "Enter the OTP sent to <b>98xxxx10</b>")
            putSerializable("native_otp_data", payments.zomato.paymentkit.nativeotp.utils.NativeOtpPageData(bankName = "Axis Bank", otpLength = 4))
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), NativeOTPActivity::class.java).putExtra("init_bundle", init)
        return Robolectric.buildActivity(NativeOTPActivity::class.java, intent).setup().get()
    }

    @Test
    fun aFullOtpIsSubmittedForThePayment() {
        // The bank keeps the page waiting: the loader stays up.
        server.enqueue(MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE))
        val activity = open()
        assertEquals("Enter the OTP sent to 98xxxx10", activity.messageText.text.toString())
        assertEquals("Axis Bank", activity.bankNameText!!.text.toString())

        activity.otpEditText!!.setText("482")
        assertFalse(activity.confirmButton!!.isEnabled)
        activity.otpEditText!!.setText("4829")
        assertTrue(activity.confirmButton!!.isEnabled)

        activity.confirmButton!!.button.performClick()
        assertEquals(View.VISIBLE, activity.loader!!.visibility)
        val request = taken()
        assertEquals("/complete_payment", request.path)
        assertEquals("flow_type=native_otp&track_id=TRK-3&response=4829", request.body.readUtf8())
    }
}
