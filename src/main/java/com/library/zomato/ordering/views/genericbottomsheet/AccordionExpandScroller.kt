/*
 * Callback, handed a RecyclerView, that smooth-scrolls the sheet's list to one accordion item once
 * that accordion is expanded.
 */
package com.library.zomato.ordering.views.genericbottomsheet

import androidx.recyclerview.widget.RecyclerView

import com.zomato.ui.lib.organisms.snippets.accordion.type1.AccordionSnippetDataType1

internal class AccordionExpandScroller(
    private val accordionData: AccordionSnippetDataType1,
    private val bottomSheet: GenericBottomSheet
) : Function1<RecyclerView, Unit> {

    override fun invoke(it: RecyclerView) {
        // A null or false flag leaves the list where it is.
        if (accordionData.isExpanded == true) {
            // Returns without scrolling when there is no adapter or item list.
            val accordionPosition = bottomSheet.adapter?.items?.indexOf(accordionData) ?: return
            bottomSheet.recyclerView.smoothScrollToPosition(accordionPosition)
        }
    }
}
