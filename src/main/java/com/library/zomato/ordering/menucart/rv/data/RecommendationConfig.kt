package com.library.zomato.ordering.menucart.rv.data

/**
 * A recommendation rail opened by the user from a menu item, keyed by its config key. The ids of
 * the items shown on the rail are recorded in [recommendedItems].
 */
class RecommendationConfig(
    val recommendedItems: ArrayList<String>? = ArrayList()
)
