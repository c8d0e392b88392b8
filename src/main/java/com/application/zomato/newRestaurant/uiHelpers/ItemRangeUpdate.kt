package com.application.zomato.newRestaurant.uiHelpers

/** A range of [count] rows of a list, starting at [index], e.g. to remove. */
class ItemRangeUpdate(val index: Int, val count: Int)
