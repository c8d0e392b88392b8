package com.application.zomato.npsreview.view

import android.view.ViewTreeObserver

/**
 * Waits for the first layout of a survey page's questions, then, when the rating scale ends below
 * what the page shows, scrolls the page so the scale starts at its top. It listens only once.
 */
class ScrollOnLayoutListener(
    private val fragment: NpsReviewPageItemsFragment,
    private val ratingScaleView: RatingScaleView
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val container = fragment.binding.mainContainer
        container.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val scrollView = fragment.binding.scrollView
        if (ratingScaleView.parent == null || scrollView.height <= 0) return
        if (ratingScaleView.bottom > scrollView.scrollY + scrollView.height) {
            NpsReviewPageItemsFragment.scrollToView(scrollView, ratingScaleView)
        }
    }
}
