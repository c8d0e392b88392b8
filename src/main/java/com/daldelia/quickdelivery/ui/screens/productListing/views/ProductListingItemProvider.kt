/*
 * Lets the grid layout's span config read list items by position from the fragment's adapter, or
 * null without one.
 */
package com.daldelia.quickdelivery.ui.screens.productListing.views

import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

class ProductListingItemProvider(val fragment: ProductListingFragment) :
    SpanLayoutConfigGridLayoutManager.SpanItemSource {
    override fun getItemAtPosition(i: Int): Any? {
        return fragment.adapter?.getItem(i)
    }
}
