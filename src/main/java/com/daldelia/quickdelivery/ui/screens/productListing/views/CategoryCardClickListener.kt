/*
 * Forwards a tap on a category card to the categories fragment's view model, which selects that
 * card's category.
 */
package com.daldelia.quickdelivery.ui.screens.productListing.views

import com.daldelia.quickdelivery.ui.screens.productListing.viewmodels.ProductListingViewModel
import com.calvizo.calvizoCommonsKit.ui.snippets.typecategorycard.ImageTextSnippetDataTypeCategoryCard
import com.calvizo.calvizoCommonsKit.ui.snippets.typecategorycard.ImageTextSnippetTypeCategoryCard

class CategoryCardClickListener(
    private val fragment: ProductListingCategoriesFragment
) : ImageTextSnippetTypeCategoryCard.OnCardClickListener {
    /**
     * A null card or a card without an id still triggers selectCategory, with an empty string. The
     * `as` cast throws if the fragment's view model is not a ProductListingViewModel.
     */
    override fun onCardClick(item: ImageTextSnippetDataTypeCategoryCard?) {
        (fragment.getViewModel() as ProductListingViewModel).selectCategory(
            item?.categoryId ?: ""
        )
    }
}
