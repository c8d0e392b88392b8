package com.zomato.ui.atomiclib.data

/** A rating shown as a bar of stars inside a rounded container. */
open class BarRatingData : RatingData()
