/*
 * Builds the promotions view model on request, giving it a new data fetcher and the fragment's
 * snippetInteraction, so the view model and the fragment's renderers share one interaction
 * handler.
 */
package com.daldelia.quickdelivery.ui.screens.promotions.views

import androidx.core.util.Supplier
import com.daldelia.quickdelivery.ui.screens.promotions.PromotionsDataFetcher
import com.daldelia.quickdelivery.ui.screens.promotions.PromotionsViewModel

class PromotionsViewModelFactory(private val fragment: PromotionsFragment) : Supplier<PromotionsViewModel> {
    /**
     * Called through BaseViewModelFactory when the fragment's lazy viewModel is first read;
     * snippetInteraction is already set then, because it is assigned at fragment construction.
     */
    override fun get(): PromotionsViewModel {
        return PromotionsViewModel(
            PromotionsDataFetcher(),
            fragment.snippetInteraction,
        )
    }

}
