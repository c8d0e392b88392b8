package com.library.zomato.ordering.feed.model.action

import com.zomato.commons.events.EventBus

/**
 * Carries out the feed's post actions; their callbacks ([PostCommentCallback],
 * [DeleteCommentCallback]) tell the outcome to listeners through [eventBus].
 */
class FeedActionManagerImpl(val eventBus: EventBus = EventBus.instance)
