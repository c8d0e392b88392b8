/*
 * Routes LiveData updates to one of several reactions on a menu tab fragment, chosen once by the
 * integer given at construction, so one class can serve as several observers. Type 1 scrolls to a
 * matching list row and may quick-add it. Type 2 clears the cached sticky header, and type 3 fills
 * and measures the sticky tab snippet. Type 0 forwards a sheet dismissal, and any other type
 * handles stepper payloads.
 */
package com.library.zomato.ordering.menucart.views

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.application.zomato.R
import com.library.zomato.ordering.data.AutoScrollToSection
import com.library.zomato.ordering.data.AutoScrollToSectionData
import com.library.zomato.ordering.menucart.rv.data.MenuHeaderData
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.rv.data.StepperPayload
import com.library.zomato.ordering.menucart.rv.data.itemscard.ItemsCardRVData
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type5.TabSnippetType5Data
import com.zomato.ui.lib.snippets.SnippetResponseData
import kotlin.jvm.internal.Ref

class MenuTabFragmentObserver(
    val fragment: MenuTabFragment,
    val observerType: Int
): Observer<Any?> {
    override fun onChanged(value: Any?) {
        val observedValue = value
        // Branches 1 and 3 cast the value without a check, so another type there throws
        // ClassCastException, while the last branch uses a safe cast and ignores mismatches.
        when(observerType) {
            // Custom sheet dismissed event observer
            0 -> {
                fragment.performAction { it.onMenuCustomSheetDismissed() }
            }
            // AutoScrollToSection Observer
            1 -> {
                (observedValue as AutoScrollToSection).let { autoScrollToSection ->
                    val sectionData = autoScrollToSection.data as? AutoScrollToSectionData
                    sectionData?.let { sData ->
                        val position = when {
                            // The section type decides which row class is matched by id; for
                            // example, "order_item_card" looks only at ItemsCardRVData rows. With
                            // no adapter, no items or no match, the position becomes Int.MIN_VALUE
                            // and no scroll happens.
                            autoScrollToSection.sectionType == "order_item_card" -> fragment.adapter?.items?.withIndex()?.
                                firstOrNull { (it.value as? ItemsCardRVData)?.id == sData.id }?.index ?: Int.MIN_VALUE
                            autoScrollToSection.sectionType == "menu_item" -> fragment.adapter?.items?.withIndex()?.
                                firstOrNull { (it.value as? MenuItemData)?.id == sData.id }?.index ?: Int.MIN_VALUE
                            else -> fragment.adapter?.items?.withIndex()?.
                                firstOrNull { (it.value as? MenuHeaderData)?.id == sData.id }?.index ?: Int.MIN_VALUE
                        }
                        // Scrolling to the matched section.
                        if (position != Int.MIN_VALUE && position !=-1) {
                            // The offset is held in a mutable holder rather than a plain Int, and
                            // this holder is what the deferred task receives.
                            val extraSpace = Ref.IntRef()

                            // Menu item scrolling is posted to the sticky header container, so it
                            // runs on a later pass of the UI thread, while other sections scroll
                            // at once with a fixed size50 offset.
                            if (autoScrollToSection.sectionType == "menu_item") {
                                fragment.stickyHeaderContainer.post(DeferredUiTask(extraSpace, fragment, position))
                            } else {
                                extraSpace.element = ResourceHelper.getDimensionPixelOffset(R.dimen.size50)
                                (fragment.recyclerView.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(position, extraSpace.element)
                            }
                        }

                        // Adding Item to Cart After delay; order item cards are never auto-added.
                        if (autoScrollToSection.sectionType != "order_item_card" && (sData.autoAddToCart ?: false)) {
                            // The quick add waits for the fragment's scrollDelay after the scroll
                            // is started, and a null autoAddToCart counts as false.
                            fragment.listContainer.postDelayed({
                                fragment.performQuickAdd(position) },
                                fragment.scrollDelay)
                        }
                    }
                }
            }
            // Resets the cached sticky header
            2 -> {
                // This runs only when initModel exists and disableStickyDecoration is explicitly
                // false, so a null model or a null flag leaves the cached header in place.
                if (fragment.initModel?.disableStickyDecoration?.not() == true)
                    fragment.stickyHeaderManager?.let {
                        it.stickyHeader = null
                        it.stickyHeaderPosition = null
                }
            }
            // Sticky tab snippet data
            3 -> {
                (observedValue as SnippetResponseData).let {
                    val tabSnippetType5Data = it.snippetData as TabSnippetType5Data
                    fragment.stickyTabSnippetType5.setData(tabSnippetType5Data)
                    fragment.stickyPaddingView?.setPadding(0, ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base), 0, 0)
                    fragment.searchFilterView.setPadding(0, fragment.topPadding ?: 0, 0, 0)
                    // The height is measured only while it is unknown or zero, and that first
                    // value also becomes the expanded height, so later updates keep it.
                    if (fragment.stickyHeight == null || fragment.stickyHeight == 0) {
                        fragment.stickyHeight = fragment.stickyTabSnippetType5.measuredHeight
                        fragment.expandCollapseUtil?.expandedHeight = fragment.stickyHeight ?: 0
                    }

                    fragment.stickyTabSnippetType5.setVisibility(View.GONE)
                }
            }
            // Stepper payload observer
            else -> {
                (observedValue as? StepperPayload)?.let {
                    fragment.handleStepperPayload(it)
                }
            }
        }
    }
}
