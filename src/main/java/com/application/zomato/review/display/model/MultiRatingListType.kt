/*
 * Gson type token for a list of RestaurantMultiRatingData, used for MULTI_RATING section data.
 */
package com.application.zomato.review.display.model

import com.google.gson.reflect.TypeToken
import com.library.zomato.ordering.data.RestaurantMultiRatingData

class MultiRatingListType : TypeToken<List<RestaurantMultiRatingData>>()
