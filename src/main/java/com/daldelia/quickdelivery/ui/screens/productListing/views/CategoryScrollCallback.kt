/*
 * Runs once the categories list is ready after a scroll. It moves the shared indicatorView from
 * the old selected card to the card at targetPosition and records the new selection on the
 * fragment.
 */
package com.daldelia.quickdelivery.ui.screens.productListing.views

import android.view.View
import androidx.lifecycle.Lifecycle
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.ui.snippets.typecategorycard.ImageTextSnippetTypeCategoryCard
import com.zomato.ui.atomiclib.utils.ScrollUtils

class CategoryScrollCallback(
    private val fragment: ProductListingCategoriesFragment,
    private val targetPosition: Int
) : ScrollUtils.ScrollReadyListener {
    override fun onScrollReady() {
        // Does nothing below STARTED, so the selection is not updated.
        if (!fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return
        // The old position is read before being overwritten. It is needed to find where the
        // animation starts.
        val oldPosition = fragment.selectedPosition
        fragment.selectedPosition = targetPosition
        // If the old card is off screen, the start depends on direction. With old 2 and target 5
        // it starts at 0. With old 7 and target 5 it starts at the list's height.
        val oldView =
            fragment.binding.categoriesRv.layoutManager?.findViewByPosition(oldPosition) as? ImageTextSnippetTypeCategoryCard
        // Start from the previously selected card, or from the edge it was scrolled past
        fragment.binding.indicatorView.translationY =
            oldView?.top?.toFloat() ?: if (oldPosition <= targetPosition) 0f else fragment.binding.categoriesRv.height.toFloat()
        fragment.binding.indicatorView.visibility = View.VISIBLE
        // When the target card is not laid out, no animation runs. hideIndicator then gets a null
        // view and the indicator's current translation.
        val layoutParams = fragment.binding.indicatorView.layoutParams
        (fragment.binding.categoriesRv.layoutManager?.findViewByPosition(targetPosition) as? ImageTextSnippetTypeCategoryCard)?.apply card@{
            val location = IntArray(2)
            getLocationOnScreen(location)
            val selectedIndicator = findViewById<View>(R.id.selected_indicator)
            // The card's own indicator is hidden and the floating indicator takes its height. This
            // way a single marker moves between cards.
            setCurrentDataVisibility(true)
            layoutParams.height = selectedIndicator.height
            selectedIndicator.visibility = View.INVISIBLE
            fragment.binding.indicatorView.layoutParams = layoutParams
            // Moves by the distance to the target card's indicator. For example, an indicator at
            // 10 in a card at 200, with indicatorView at 50, moves by 160 over 300 ms.
            val animator = fragment.binding.indicatorView.animate()
                .translationYBy(selectedIndicator.y + y - fragment.binding.indicatorView.y)
                .setDuration(300L)
            animator.setListener(
                CategoryIndicatorAnimatorListener(
                    fragment,
                    selectedIndicator,
                    this@card
                )
            )
            // The fragment keeps the running animator in pendingAnimator.
            fragment.pendingAnimator = animator
            animator.start()
        } ?: ProductListingCategoriesFragment.hideIndicator(fragment, null, fragment.binding.indicatorView.translationY)
    }
}
