package com.application.zomato.newRestaurant.uiHelpers

/**
 * One update for the restaurant know-more page: its [type] and what it carries (a [HeaderItem] on
 * success, the error text, an [ItemUpdate], [ItemsUpdate] or [ItemRangeUpdate], or a click action).
 */
class KnowMoreItem(val type: RestaurantKnowMoreDisplayDataType, val payload: Any? = null)
