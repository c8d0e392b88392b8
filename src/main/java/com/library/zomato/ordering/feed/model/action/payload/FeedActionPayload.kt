package com.library.zomato.ordering.feed.model.action.payload

import java.io.Serializable

/** The result of a feed action (a comment posted or deleted, ...), posted on the event bus for the feed pages. */
interface FeedActionPayload : Serializable
