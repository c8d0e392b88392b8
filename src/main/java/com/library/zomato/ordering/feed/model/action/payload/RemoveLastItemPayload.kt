package com.library.zomato.ordering.feed.model.action.payload

/** Asks a feed list to remove its last item. */
object RemoveLastItemPayload : FeedActionPayload
