package com.library.zomato.ordering.data

/**
 * A review section item of type RH_SCORE (the restaurant's score card on the reviews page).
 */
open class RHScoreItemData : BaseReviewSectionItemData()
