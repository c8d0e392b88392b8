/*
 * Runnable that resizes a generic bottom sheet after layout. Type 0 caps the list's height so the
 * whole sheet stays within the share of screen height given by heightRatio, then expands the
 * sheet's behaviour and turns on skipCollapsed. Any other type delegates to refreshSheetHeight.
 */
package com.library.zomato.ordering.views.genericbottomsheet

import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.getMeasuredHeightWithMargins

class GenericBottomSheetLayoutRunnable(
    private val bottomSheet: GenericBottomSheet,
    private val type: Int
) : Runnable {

    override fun run() {
        when (type) {
            // Caps the list height so the whole sheet fits within the allowed screen ratio
            0 -> {
                // Nothing to measure once the fragment has no view.
                val view = bottomSheet.view ?: return

                val containerViewHeight = view.height
                // For example, a 2000 px screen with a ratio of 0.8 gives a 1600 px limit.
                val maxSheetHeight = (ViewUtils.getScreenHeight() * bottomSheet.heightRatio).toInt()

                if (containerViewHeight > maxSheetHeight) {
                    val bottomButtonHeight = GenericBottomSheet.measureHeight(bottomSheet.bottomButton)
                    val secondButtonheight = GenericBottomSheet.measureHeight(bottomSheet.bottomButton2)
                    val headerHeight = GenericBottomSheet.measureHeight(bottomSheet.headerLayout)
                    val cancelButtonHeight = GenericBottomSheet.measureHeight(bottomSheet.crossButtonContainer)
                    val bottomTextHeight = GenericBottomSheet.measureHeight(bottomSheet.bottomText)
                    val bottomTextHeight1 = GenericBottomSheet.measureHeight(bottomSheet.bottomText1)
                    // Margins around the list, found as measured height with margins minus the
                    // bare measured height.
                    val itemMargins = bottomSheet.recyclerView.getMeasuredHeightWithMargins() -
                            bottomSheet.recyclerView.measuredHeight

                    // Every other part of the sheet is subtracted: limit 1600 with buttons 120 and
                    // 0, header 200, cross 80, texts 40 and 0 and margins 60 leaves 1100 px for
                    // the list.
                    val maxRecyclerViewHeight = maxSheetHeight
                        .minus(bottomButtonHeight)
                        .minus(secondButtonheight)
                        .minus(headerHeight)
                        .minus(cancelButtonHeight)
                        .minus(bottomTextHeight1)
                        .minus(bottomTextHeight)
                        .minus(itemMargins)

                    ViewUtils.setViewHeight(maxRecyclerViewHeight, bottomSheet.recyclerView)
                } else {
                    // When content fits, the list wraps its content again, undoing any earlier
                    // cap.
                    ViewUtils.setViewHeight(ViewGroup.LayoutParams.WRAP_CONTENT, bottomSheet.recyclerView)
                }

                // The behaviour belongs to the parent of the fragment's view, so the cast requires
                // that parent to be a View.
                val behavior = BottomSheetBehavior.from(view.parent as View)
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
                behavior.skipCollapsed = true
            }
            else -> {
                bottomSheet.refreshSheetHeight()
            }
        }
    }
}
