/*
 * On any touch, stops the controller's auto-scroll by pausing it, disabling it and marking the
 * manager as loading.
 */
package com.zomato.ui.android.aerobar

import android.view.MotionEvent
import android.view.View

class AeroBarTouchListener(
    private val owner: AeroBarPagerController,
) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        AerobarManager.getInstance().isLoading = true
        owner.isPaused = true
        owner.autoScrollEnabled = false
        owner.viewPager.removeCallbacks(owner.autoScrollTask)
        // Returning false lets the pager still handle the swipe.
        return false
    }
}
