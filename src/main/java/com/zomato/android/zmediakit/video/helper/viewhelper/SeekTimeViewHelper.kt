package com.zomato.android.zmediakit.video.helper.viewhelper

import android.view.View
import android.widget.TextView
import java.util.Locale

/** Shows the played time and the length of the video, as m:ss / m:ss. */
open class SeekTimeViewHelper(private val seekTime: View?) : SeekTimeHelper {

    override fun initViews() {
        updateTime(0L, 0L)
    }

    override fun updateTime(position: Long, duration: Long) {
        (seekTime as? TextView)?.text = "${format(position)} / ${format(duration)}"
    }

    private fun format(ms: Long): String {
        val seconds = ms.coerceAtLeast(0L) / 1000
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60)
    }
}
