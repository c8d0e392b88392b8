/*
 * Applies view model signals to the product list. Kind 0 refreshes the adapter. Any other kind
 * turns header-aware behaviour of productsRv on or off.
 */
package com.daldelia.quickdelivery.ui.screens.productListing.views

import androidx.lifecycle.Observer
import com.calvizo.calvizoCommonsKit.ui.customviews.adapter.HeaderAwareAdapter
import com.daldelia.quickdelivery.base.rv.updater.ListRefreshUpdater

class ProductListingUpdateObserver(
    private val fragment: ProductListingFragment,
    private val kind: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            // This branch ignores the value and only refreshes an existing adapter through
            // ListRefreshUpdater.
            0 -> {
                ListRefreshUpdater().apply {
                    fragment.adapter?.let {
                        this.update(it)
                    }
                }
            }
            else -> {
                (value as? Boolean)?.let { showCategorySidebar ->
                    if (showCategorySidebar && fragment.adapter != null) {
                        // Both branches need an adapter. Null or non-Boolean values, and a missing
                        // adapter, change nothing.
                        HeaderAwareAdapter.enableFor(fragment.binding.productsRv)
                    } else if (!showCategorySidebar && fragment.adapter != null) {
                        HeaderAwareAdapter.disableFor(fragment.binding.productsRv)
                    }
                }
            }
        }
    }
}
