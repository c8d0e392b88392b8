/*
 * Runs a 125-second UPI collect countdown on the paused main looper. Each tick writes m:ss into
 * the time ref and into the message's XXXXX, while secondsRemaining counts the ticks so far.
 */
package payments.zomato.paymentkit.upicollect.viewmodel

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import kotlin.jvm.internal.Ref

@RunWith(RobolectricTestRunner::class)
class UpiCollectCountDownTimerTest {

    @Test
    fun theCollectRequestCountsDownInMinutesAndSecondsInsideTheMessage() {
        val viewModel = UpiCollectViewModel()
        val time = Ref.ObjectRef<String>().apply { element = "" }
        val ticks = Ref.IntRef()
        val looper = shadowOf(Looper.getMainLooper())
        // 125,000 ms is 2 minutes 5 seconds, so the first tick shows 2:05.
        UpiCollectCountDownTimer(time, viewModel, "Approve on 9800000010 within XXXXX", ticks, 125_000L).start()

        looper.idle()
        assertEquals("2:05", time.element)
        assertEquals("Approve on 9800000010 within 2:05", viewModel.maskedPhone.value)
        assertEquals(1, viewModel.secondsRemaining.value)

        // 66 seconds later, 125 − 66 = 59 seconds are left, shown as 0:59, and 67 ticks have run.
        looper.idleFor(Duration.ofSeconds(66))
        assertEquals("Approve on 9800000010 within 0:59", viewModel.maskedPhone.value)
        assertEquals(67, viewModel.secondsRemaining.value)

        // The last tick shows one second left; the finish shows nothing more.
        looper.idleFor(Duration.ofMinutes(5))
        assertEquals("0:01", time.element)
        assertEquals(125, viewModel.secondsRemaining.value)
    }
}
