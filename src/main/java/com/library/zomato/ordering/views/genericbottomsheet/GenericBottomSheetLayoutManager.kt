/*
 * Grid layout manager that sends smooth scrolls through the sheet's own smooth scroller.
 */
package com.library.zomato.ordering.views.genericbottomsheet

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

class GenericBottomSheetLayoutManager(
    spanLayoutConfig: SpanLayoutConfigGridLayoutManager.SpanItemSource?,
    private val bottomSheet: GenericBottomSheet,
    context: Context?
) : SpanLayoutConfigGridLayoutManager(context, spanLayoutConfig = spanLayoutConfig) {

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
        // The target is set before starting, because startSmoothScroll scrolls toward whatever
        // target the scroller holds; the RecyclerView and state arguments are not used.
        bottomSheet.smoothScroller.targetPosition = position
        startSmoothScroll(bottomSheet.smoothScroller)
    }
}
