package com.library.zomato.ordering.menucart.gold.data

import java.io.Serializable

/** The gold plan the user picked: the plan's id and cost (added to the order as a membership line). */
data class GoldPlanResult(
    val planId: Int,
    val cost: Double,
    val popupId: String? = null,
    val source: Any? = null
) : Serializable
