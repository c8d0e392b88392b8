package com.library.zomato.ordering.data

import java.io.Serializable

/**
 * One rating of a MULTI_RATING review section (for example the delivery or dining rating of a
 * restaurant); the section's data is a list of them.
 */
class RestaurantMultiRatingData : Serializable
