package com.library.zomato.ordering.restaurant.data

import java.io.Serializable

/**
 * Base of a restaurant page section that holds several items of type [T] (for example a list of
 * title, subtitle and image rows). Subclasses add the section's own fields.
 */
abstract class RestaurantSectionMultipleItemData<T> : Serializable
