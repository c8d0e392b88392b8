/*
 * Ends the selected-category indicator animation by handing the card's own indicator view and a
 * vertical offset to ProductListingCategoriesFragment.hideIndicator.
 */
package com.daldelia.quickdelivery.ui.screens.productListing.views

import android.animation.Animator
import android.view.View
import androidx.lifecycle.Lifecycle
import com.calvizo.calvizoCommonsKit.ui.snippets.typecategorycard.ImageTextSnippetTypeCategoryCard

class CategoryIndicatorAnimatorListener(
    private val fragment: ProductListingCategoriesFragment,
    private val view: View,
    private val card: ImageTextSnippetTypeCategoryCard
) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator?) {}

    override fun onAnimationEnd(animator: Animator?) {
        // On a normal end hideIndicator runs only when at least STARTED; on cancel it always runs.
        if (fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            // The offset is the card's indicator y inside the card, plus the card's y, minus the
            // moving indicator's y. For example, 10 + 200 - 150 gives 60.
            ProductListingCategoriesFragment.hideIndicator(
                fragment,
                view,
                view.y + card.y - fragment.binding.indicatorView.y
            )
        }
    }

    /**
     * A cancelled animation still tidies up, so the shared indicator is not left over the old
     * card.
     */
    override fun onAnimationCancel(animator: Animator?) {
        ProductListingCategoriesFragment.hideIndicator(
            fragment,
            view,
            view.y + card.y - fragment.binding.indicatorView.y
        )
    }

    override fun onAnimationRepeat(animator: Animator?) {}
}
