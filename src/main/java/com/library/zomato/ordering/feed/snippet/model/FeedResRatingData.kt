package com.library.zomato.ordering.feed.snippet.model

import java.io.Serializable

/** The rating snippet a feed post about a restaurant carries. */
class FeedResRatingData : Serializable
