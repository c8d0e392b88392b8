package com.library.zomato.ordering.data

import java.io.Serializable

/**
 * The body of the menu's recommended-items call. The menu repository only keeps the latest one
 * (null when the call returned nothing); no caller reads its contents.
 */
class RecommendedItemsResponse : Serializable
