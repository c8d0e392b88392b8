package com.zomato.ui.atomiclib.snippets

import com.application.zomato.R

/**
 * What a FeedbackRatingBar shows: the [rating] (filled stars), the star size and the space
 * between stars as dimension resources, and the colour resource of the stars while unrated.
 */
data class RatingState(
    val rating: Int = 0,
    val itemSize: Int = R.dimen.star_rating_size_large,
    val itemMargin: Int = R.dimen.sushi_spacing_base,
    val colorRes: Int = android.R.color.darker_gray
) {
    /** A state of [rating] with the space [spacing] between stars and the unrated colour [iconColor]. */
    constructor(rating: Int, spacing: Int, iconColor: Int) :
        this(rating, R.dimen.star_rating_size_large, spacing, iconColor)
}
