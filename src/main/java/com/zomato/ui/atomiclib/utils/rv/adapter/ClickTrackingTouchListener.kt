package com.zomato.ui.atomiclib.utils.rv.adapter

import android.view.MotionEvent
import android.view.View
import com.library.zomato.ordering.utils.AppUtils
import com.zomato.ui.atomiclib.uitracking.TrackingDataProvider

/**
 * The touch listener UniversalAdapter puts on a row's click view: on ACTION_UP it tracks the click
 * of [trackingData] (unless click tracking is off for it) and then performs the view's click, when
 * the view has a click listener. ACTION_UP is consumed; other actions pass on, so the gesture keeps
 * reaching the view. (The same behaviour as case 3 of the application's merged CapsuleTouchListener.)
 */
class ClickTrackingTouchListener(private val trackingData: TrackingDataProvider) : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (event?.action != MotionEvent.ACTION_UP) return false
        if (v != null && v.hasOnClickListeners()) {
            if (!trackingData.disableClickTracking()) {
                AppUtils.crashLogger?.getAnalyticsTracker()?.track(trackingData)
            }
            v.callOnClick()
        }
        return true
    }
}
