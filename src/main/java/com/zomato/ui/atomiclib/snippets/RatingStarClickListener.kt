package com.zomato.ui.atomiclib.snippets

import android.view.View

/** Rates [ratingBar] up to the star at [index] (0 based) when that star is tapped. */
class RatingStarClickListener(
    private val ratingBar: FeedbackRatingBar,
    private val index: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        ratingBar.setRating(index + 1)
    }
}
