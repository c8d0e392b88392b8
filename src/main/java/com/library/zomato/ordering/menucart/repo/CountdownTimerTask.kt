/*
 * Runs one tick of a checkout countdown and posts itself again through the repository's timer
 * handler every 1000 ms. The shared IntRef holds the seconds left, so the count carries over
 * between runs. At zero it hides the floating view and posts the close action, and it stops
 * rescheduling.
 */
package com.library.zomato.ordering.menucart.repo

import com.library.zomato.ordering.data.ResTimingConfig
import com.library.zomato.ordering.data.TimeRangeText
import com.library.zomato.ordering.searchv14.goldtoggle.TabFloatingViewData
import com.library.zomato.ordering.utils.replacePlaceholders
import com.zomato.ui.atomiclib.data.button.ButtonData
import kotlin.jvm.internal.Ref

class CountdownTimerTask(
    val remainingSeconds: Ref.IntRef,
    val timeRanges: List<TimeRangeText>?,
    val floatingViewData: TabFloatingViewData,
    val cartRepo: CartRepoImpl,
    val resTimingConfig: ResTimingConfig
) : Runnable {

    override fun run() {
        // The decrement comes first, so a task started at 1 closes on its first run.
        remainingSeconds.element--
        if (remainingSeconds.element <= 0) {
            cartRepo.tabFloatingViewData.postValue(null)
            cartRepo.closeAction.postValue(resTimingConfig.closeAction)
        } else {
            // Example: 125 seconds left with range times 60 and 300 picks the 300 text, because
            // 125 is not below 60. When none matches, the last range's text is used.
            val text = timeRanges?.firstOrNull { it.time != null && remainingSeconds.element < (it.time?.toInt() ?: 0) }?.text
                ?: timeRanges?.lastOrNull()?.text

            // For 125 seconds this gives "2" minutes and "5" seconds.
            val minutesLeft = (remainingSeconds.element / 60).toString()
            val secondsLeft = (remainingSeconds.element % 60).toString()

            val floatingValue = text.replacePlaceholders(hashMapOf("minutes" to minutesLeft, "seconds" to secondsLeft))
            val floatingButtonData = floatingViewData.floatingViewData as? ButtonData
            // The same ButtonData object is changed and posted again on each tick.
            floatingButtonData?.text = floatingValue
            cartRepo.tabFloatingViewData.postValue(floatingViewData)
            cartRepo.timerHandler.value.postDelayed(this, 1000)
        }
    }
}
