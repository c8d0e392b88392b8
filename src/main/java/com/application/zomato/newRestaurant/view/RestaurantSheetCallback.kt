/*
 * Reacts to the restaurant bottom sheet's movement and state. While sliding, it fades and hides
 * the activity's overlay; on each state change, it picks the sheet's background drawable and
 * removes the sheet's fragment once the sheet is hidden.
 */
package com.application.zomato.newRestaurant.view

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zomato.ui.lib.data.bottomsheet.behaviour.ViewPagerBottomSheetBehavior

class RestaurantSheetCallback(val activity: TabbedRestaurantActivity) :
    ViewPagerBottomSheetBehavior.BottomSheetCallback() {
    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        // Clamping to 0 keeps the overlay fully opaque above the collapsed position, and it fades
        // as the offset nears -1; an offset of -0.5 gives alpha 0.5.
        val value = Math.min(0.0f, slideOffset)
        activity.overlayView?.alpha = value + 1.0f
        // Past -0.9 the overlay is removed from layout, not just left transparent.
        if (slideOffset < -0.9f)
            activity.overlayView?.visibility = View.GONE
        else
            activity.overlayView?.visibility = View.VISIBLE
    }
    
    override fun onStateChanged(newState: Int, bottomSheet: View) {
        when (newState) {
            BottomSheetBehavior.STATE_HIDDEN -> {
                // A hidden sheet goes back to the rounded drawable.
                TabbedRestaurantActivity.setBottomSheetDrawable(activity,
                    TabbedRestaurantActivity.BottomSheetDrawableType.ROUNDED)

                // Remove the bottom sheet's fragment once the sheet is hidden.
                activity.bottomSheetType?.let {
                    // Runs only when bottomSheetType is set, and the fragment is found by the tag
                    // the activity gives for that type.
                    val fragmentManager = activity.supportFragmentManager
                    val transaction = fragmentManager.beginTransaction()
                    fragmentManager.findFragmentByTag(activity.getBottomSheetTag(it))?.let { fragment ->
                        transaction.remove(fragment)
                    }
                    // The transaction is committed even when no fragment matched the tag, in which
                    // case it removes nothing.
                    transaction.commit()
                }
            }
            BottomSheetBehavior.STATE_EXPANDED -> {
                // Only the expanded state uses the basic drawable.
                TabbedRestaurantActivity.setBottomSheetDrawable(activity,
                    TabbedRestaurantActivity.BottomSheetDrawableType.BASIC)
            }
            else -> {
                // Every other state, such as collapsed, dragging or settling, uses the rounded
                // drawable.
                TabbedRestaurantActivity.setBottomSheetDrawable(activity,
                    TabbedRestaurantActivity.BottomSheetDrawableType.ROUNDED)
            }
        }
    }
    
}
