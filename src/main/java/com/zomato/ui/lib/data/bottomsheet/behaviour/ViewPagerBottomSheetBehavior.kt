package com.zomato.ui.lib.data.bottomsheet.behaviour

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * A bottom sheet behaviour for sheets that hold a view pager; its [BottomSheetCallback] hears the
 * sheet's state first and the view second, and the sheet's slide offset.
 */
class ViewPagerBottomSheetBehavior<V : View> @JvmOverloads constructor(
    context: Context? = null,
    attrs: AttributeSet? = null
) : BottomSheetBehavior<V>() {

    /** Hears the sheet's state changes and its slide offset (1 expanded, 0 collapsed, -1 hidden). */
    abstract class BottomSheetCallback {
        abstract fun onStateChanged(newState: Int, bottomSheet: View)
        abstract fun onSlide(bottomSheet: View, slideOffset: Float)
    }

    /** Adds [callback] to the sheet's listeners. */
    fun addBottomSheetCallback(callback: BottomSheetCallback) {
        addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) = callback.onStateChanged(newState, bottomSheet)
            override fun onSlide(bottomSheet: View, slideOffset: Float) = callback.onSlide(bottomSheet, slideOffset)
        })
    }
}
