/*
 * Supplies the categories grid's span layout manager with each position's item, read from the
 * fragment's categories adapter.
 */
package com.daldelia.quickdelivery.ui.screens.productListing.views

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

class CategoryRvItemProvider(
    private val fragment: ProductListingCategoriesFragment
) : SpanLayoutConfigGridLayoutManager.SpanItemSource {
    override fun getItemAtPosition(position: Int): UniversalRvData? {
        // Returns null while the fragment has no categories adapter.
        return fragment.categoriesAdapter?.getItem(position)
    }
}
