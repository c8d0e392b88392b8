/*
 * Counts down in one-second ticks and, on each tick, publishes the remaining time as m:ss into
 * UpiCollectViewModel, while the formatted text and a tick counter live in Ref holders shared with
 * the caller.
 */
package payments.zomato.paymentkit.upicollect.viewmodel

import android.os.CountDownTimer
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

class UpiCollectCountDownTimer(
    val timeText: Ref.ObjectRef<String>,
    val viewModel: UpiCollectViewModel,
    val mobileNumber: String,
    val tickCount: Ref.IntRef,
    millisInFuture: Long
) : CountDownTimer(millisInFuture, 1000L) {

    override fun onTick(millisUntilFinished: Long) {
        val minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
        // Seconds left over after whole minutes: 125000 ms gives 2 minutes and 125 - 120 = 5
        // seconds, formatted as "2:05".
        val seconds = (TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)))
        timeText.element = String.format("%d:%02d", minutes, seconds)
        viewModel.maskedPhone.value = mobileNumber.replace("XXXXX", timeText.element)
        viewModel.secondsRemaining.value = ++tickCount.element
    }

    override fun onFinish() {
    }
}
