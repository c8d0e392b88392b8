package com.library.zomato.ordering.data

/** The cart's recommendations call answers with the menu's recommended-items body. */
typealias CartRecommendationsResponse = RecommendedItemsResponse
