/*
 * Contract for handling a request to scroll to an item.
 */
package com.library.zomato.ordering.home

import com.library.zomato.ordering.crystalrevolution.data.interactions.ScrollToItemActionData

interface ScrollToItemListener {
    fun onScrollToItem(actionData: ScrollToItemActionData)
}
