package com.library.zomato.ordering.restaurant.data

/** The row as a timings popup shows it: the days (title text) and the hours for them (subtitle text). */
fun RestaurantTimingItemData.getTimingObject(): Pair<String?, String?> = Pair(title?.text, subtitle?.text)
