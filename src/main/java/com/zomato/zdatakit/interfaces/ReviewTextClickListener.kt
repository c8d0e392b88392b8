package com.zomato.zdatakit.interfaces

import android.view.View

/** A click listener of a review's text that wants the review's original text rather than the clicked view. */
interface ReviewTextClickListener : View.OnClickListener {
    fun onReviewTextClicked(originalReview: String?)
}
