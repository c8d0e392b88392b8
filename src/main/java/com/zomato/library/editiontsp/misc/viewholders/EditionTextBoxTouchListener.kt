package com.zomato.library.editiontsp.misc.viewholders

import android.view.MotionEvent
import android.view.View

class EditionTextBoxTouchListener(private val holder: EditionTextSnippetBoxViewHolder) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        // Only ACTION_UP is handled, so a cancelled gesture reports nothing.
        when (event.action) {
            MotionEvent.ACTION_UP -> {
                // Reports the box model once the touch is released; the touch itself is not consumed
                kotlin.jvm.internal.t.h?.getAnalyticsTracker()?.trackClick(holder.model)
            }
        }
        // Returning false leaves the event unconsumed, so the view's own handling still runs.
        return false
    }
}
