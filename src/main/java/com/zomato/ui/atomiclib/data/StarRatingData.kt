package com.zomato.ui.atomiclib.data

/** A rating shown as one star with its value beside it. */
open class StarRatingData : RatingData()
