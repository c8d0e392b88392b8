package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui

import com.library.zomato.ordering.home.HomeFooterProvider

/**
 * The footer of the gift card order history: the app's logo row under the orders, shown once the
 * last page has loaded (never while more pages are to come, nor on an empty list).
 */
class GiftCardFooterListener(private val fragment: GiftCardOrderHistoryFragment) : HomeFooterProvider() {

    override fun isFooterEnabled(): Boolean {
        val viewModel = fragment.viewModel ?: return false
        return !viewModel.getHasMore() && !viewModel.rvItemsLD.value.isNullOrEmpty()
    }
}
