package com.library.zomato.ordering.menucart.gold.views

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.application.zomato.R
import com.library.zomato.ordering.menucart.gold.data.GoldUnlockPopupData

/**
 * The popup shown while a gold membership unlocks on the menu: a title, the unlock message and a
 * progress bar that fills over [animationDuration]. When the bar is full (or the popup is cancelled)
 * the [listener] is told once.
 */
class GoldUnlockPopup(val view: View, private val listener: Listener?) {

    interface Listener {
        /** The unlock animation ended; [cancelled] is true when the user dismissed the popup first. */
        fun onGoldUnlockFinished(popup: GoldUnlockPopup, cancelled: Boolean)
    }

    var popupData: GoldUnlockPopupData? = null

    val titleView: TextView = view.findViewById(R.id.title)

    private val subtitleView: TextView? = view.findViewById(R.id.subtitle)

    val progressBar: ProgressBar = view.findViewById(R.id.progress_bar)

    /** How long the progress bar takes to fill, in ms. */
    val animationDuration: Long = ANIMATION_DURATION_MS

    private var finished = false

    /** Shows the unlock message (with the user's name when there is one) and fades the content in. */
    fun startAnimation() {
        finished = false
        val data = popupData
        val message = data?.orderUnlockMessage
        subtitleView?.let {
            if (message.isNullOrBlank()) {
                it.visibility = View.GONE
            } else {
                it.visibility = View.VISIBLE
                it.text = if (data.userName.isNullOrBlank()) message else "${data.userName}, $message"
            }
        }
        view.alpha = 0f
        view.animate().alpha(1f).setDuration(FADE_DURATION_MS).start()
    }

    /** The progress bar is full. */
    fun onProgressComplete() = finish(false)

    /** The popup was dismissed before the bar filled. */
    fun onCancelled() {
        progressBar.clearAnimation()
        finish(true)
    }

    private fun finish(cancelled: Boolean) {
        if (finished) return
        finished = true
        listener?.onGoldUnlockFinished(this, cancelled)
    }

    companion object {
        const val ANIMATION_DURATION_MS = 2000L
        const val FADE_DURATION_MS = 200L
    }
}
