/*
 * Keeps the host activity's bottom sheet look in step with the sheet: each state change picks a
 * background drawable, and sliding below the collapsed height fades out the overlay view.
 */
package com.library.zomato.ordering.menucart.views

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zomato.ui.lib.data.bottomsheet.behaviour.ViewPagerBottomSheetBehavior
import kotlin.math.min

class BottomSheetHelperCallback(val activity: BottomSheetHelperActivity) : ViewPagerBottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(state: Int, view: View) {
        when (state) {
            // Only the fully expanded state uses the basic drawable. Dragging, settling, hidden
            // and any other state all use the rounded one.
            BottomSheetBehavior.STATE_EXPANDED -> {
                activity.setBottomSheetDrawable(BottomSheetHelperActivity.BottomSheetDrawableType.BASIC)
            }
            BottomSheetBehavior.STATE_DRAGGING -> {
                activity.setBottomSheetDrawable(BottomSheetHelperActivity.BottomSheetDrawableType.ROUNDED)
            }

            BottomSheetBehavior.STATE_SETTLING -> {
                activity.setBottomSheetDrawable(BottomSheetHelperActivity.BottomSheetDrawableType.ROUNDED)
            }
            BottomSheetBehavior.STATE_HIDDEN -> {
                activity.setBottomSheetDrawable(BottomSheetHelperActivity.BottomSheetDrawableType.ROUNDED)
            }
            else -> {
                activity.setBottomSheetDrawable(BottomSheetHelperActivity.BottomSheetDrawableType.ROUNDED)
            }

        }
    }

    override fun onSlide(view: View, v: Float) {
        // Offsets of zero or more give alpha 1. Below zero the overlay fades linearly, so an
        // offset of -0.5 gives alpha 0.5.
        val alpha: Float = min(0f, v)
        activity.overlayView?.alpha = alpha + 1f
        // Offsets below -0.9, which means alpha under 0.1, take the overlay out of layout. Any
        // higher offset brings it back.
        if (v < -0.9f) {
            activity.overlayView?.visibility = View.GONE
        } else {
            activity.overlayView?.visibility = View.VISIBLE
        }
    }
}
