package com.zomato.ui.lib.utils.rv.viewrenderer.viewholder

import android.os.CountDownTimer
import android.view.View
import com.zomato.ui.lib.organisms.snippets.imagetext.type37.ImageTextSnippetDataType37
import com.zomato.ui.lib.organisms.snippets.imagetext.type37.ImageTextSnippetType37View

/**
 * The countdown of a type 37 snippet's left timer, ticking each second for [millisInFuture]. Each
 * tick stores the seconds left in the data (so a rebind resumes from there) and empties the ring
 * around the image; at the end the data is marked ended, the ring hidden and the interaction told
 * with the snippet's click action.
 */
class ImageTextSnippetType37Timer(
    private val data: ImageTextSnippetDataType37,
    private val viewHolder: ImageTextSnippetType37ViewHolder,
    private val interaction: ImageTextSnippetType37View.ImageTextSnippetInteraction?,
    millisInFuture: Long
) : CountDownTimer(millisInFuture, TICK_MS) {

    init {
        // The wall-clock end is kept on the first start only, so rebinding does not push it back.
        if (data.leftTimer?.lastCurrentTime == null) {
            data.leftTimer?.lastCurrentTime = System.currentTimeMillis() + millisInFuture
        }
        viewHolder.progressBar.visibility = View.VISIBLE
        viewHolder.progressBar.progress = millisInFuture.toInt()
    }

    override fun onTick(millisUntilFinished: Long) {
        data.leftTimer?.startTime = millisUntilFinished / TICK_MS
        viewHolder.progressBar.progress = millisUntilFinished.toInt()
    }

    override fun onFinish() {
        data.hasTimerEnded = true
        data.leftTimer?.startTime = null
        viewHolder.progressBar.progress = 0
        viewHolder.progressBar.visibility = View.GONE
        viewHolder.countDownTimer = null
        interaction?.onSnippetType37TimerEnd(data.clickAction)
    }

    private companion object {
        const val TICK_MS = 1000L
    }
}
