package com.library.zomato.ordering.menucart.gold.data

import java.io.Serializable

/** A gold action with what its analytics need: the restaurant [resId] and whether the user is a gold member. */
data class GoldActionWithTrackingData(
    val resId: Int,
    val userGold: Boolean,
    val data: GoldActionData?
) : Serializable
