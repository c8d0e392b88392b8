package com.library.zomato.ordering.feed.model.action

/**
 * The holder of the app's action handlers (the edition action handler the click listeners run
 * actions with) is [FeedActionHelper]; some screens name it ActionManager.
 */
typealias ActionManager = FeedActionHelper
