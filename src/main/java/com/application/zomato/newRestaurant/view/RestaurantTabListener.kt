package com.application.zomato.newRestaurant.view

import com.application.zomato.newRestaurant.models.models_v14.rendererdata.RestaurantSectionHeaderRendererData
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippetItem
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.TabInteraction

/**
 * Listener class implementing [TabInteraction], responsible for handling interaction events
 * related to restaurant tabs in the [RestaurantFragment].
 *
 * @property fragment The [RestaurantFragment] instance that the listener interacts with.
 */
class RestaurantTabListener(val fragment: RestaurantFragment) : TabInteraction {

    /**
     * Called when the tab layout is scrolled.
     *
     * @param scrollPosition The current scroll position of the tab layout.
     */
    override fun onTabLayoutScrolled(scrollPosition: Int) = Unit

    /**
     * Called when a tab snippet item is unselected.
     *
     * @param snippet The BaseTabSnippet associated with the unselected tab.
     * @param item The BaseTabSnippetItem associated with the unselected tab.
     */
    override fun onTabSnippetItemUnSelected(snippet: BaseTabSnippet?, item: BaseTabSnippetItem?) = Unit

    /**
     * Called when a tab snippet item is clicked.
     *
     * @param snippet The BaseTabSnippet associated with the clicked tab.
     * @param item The BaseTabSnippetItem associated with the clicked tab.
     * @param position The position of the clicked tab.
     */
    override fun onTabSnippetItemClicked(snippet: BaseTabSnippet?, item: BaseTabSnippetItem?, position: Int?) {

        // A disabled fragment drops the click entirely, including tracking.
        if (!fragment.isTabNavigationEnabled) return

        // Tracked before the lookup, so the click counts even when no matching section is found.
        kotlin.jvm.internal.t.h?.getAnalyticsTracker()?.trackClick(item)
        val sectionType = item?.id

        // With no adapter there is nothing to scroll to.
        val adapterItems = fragment.adapter?.items ?: return

        // Picks the first item in adapter order whose section type equals the tab id. Later
        // matches are ignored.
        val indexedSectionHeaderData = adapterItems.withIndex().find { (_, rendererData) ->
            val headerData = rendererData as? RestaurantSectionHeaderRendererData
            headerData?.sectionType == sectionType
        }

        indexedSectionHeaderData?.let { (headerIndex, _) ->
            (headerIndex as Number).toInt().takeIf { it >= 0 }?.let { headerIndex ->

                fragment.smoothScroller?.targetPosition = headerIndex

                // The target must be set on the scroller before the scroll starts, otherwise the
                // previous target is reused.
                fragment.binding?.recyclerView?.layoutManager?.startSmoothScroll(fragment.smoothScroller)

                fragment.binding?.appBarLayout?.setExpanded(false, false)
                fragment.restaurantInteraction?.onLoadComplete()
            }
        }
    }
}
