package com.zomato.ui.atomiclib.data

import java.io.Serializable

/** A one-star rating ready to be shown. */
data class ZStarRatingData(val starRatingData: StarRatingData? = null) : Serializable
