package com.zomato.ui.android.viewInterface

/** A feed item's view model: what kind of feed row it is. */
interface FeedItemViewInterface {
    fun getFeedItemType(): String?
}
