/*
 * Passes each touch event, whatever the touched view, to DetailedScratchCardActivity.handleTouch
 * with its activity; the returned Boolean tells Android whether the event was consumed.
 */
package com.library.zomato.ordering.referralScratchCard.view

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/** Touches on a scratch card of [activity]: see [DetailedScratchCardActivity.handleTouch]. */
class ScratchCardTouchListener(private val activity: DetailedScratchCardActivity) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean =
        DetailedScratchCardActivity.handleTouch(activity, event)
}
