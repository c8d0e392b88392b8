/*
 * Smooth-scrolls the sheet's list at a speed set by the sheet's defaultDimension divided by screen
 * density.
 */
package payments.zomato.upibind.generic.bottomsheet

import android.content.Context
import android.util.DisplayMetrics

import androidx.recyclerview.widget.LinearSmoothScroller

class SheetSmoothScroller(private val sheet: UpiGenericBottomSheet, context: Context?) : LinearSmoothScroller(context) {

    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float {
        return sheet.defaultDimension / (displayMetrics?.densityDpi?.toFloat() ?: sheet.defaultScale)
    }

    /**
     * -1 is LinearSmoothScroller.SNAP_TO_START, which aligns the target's top with the list's top.
     */
    override fun getVerticalSnapPreference(): Int = -1
}
