/*
 * Connects list pagination to the product listing view model: loadMore asks it for the next page,
 * and more pages are reported only while its pagination holds a nextUrl.
 */
package com.daldelia.quickdelivery.ui.screens.productListing.views

import com.calvizo.calvizoCommonsKit.base.constants.ScreenType

class ProductListingPaginationListener(private val fragment: ProductListingFragment) :
    com.calvizo.calvizoCommonsKit.base.rv.pagination.interfaces.PaginationListener {

    override fun loadMore() {
        fragment.productListingViewModel.loadNextPage()
    }

    override fun getHasMore(): Boolean {
        return fragment.productListingViewModel.pagination?.nextUrl != null
    }

    override fun getScreenType(): ScreenType {
        return ScreenType.PRODUCT_LISTING
    }
}
