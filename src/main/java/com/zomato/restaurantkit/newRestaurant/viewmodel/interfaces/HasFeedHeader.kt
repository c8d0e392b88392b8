package com.zomato.restaurantkit.newRestaurant.viewmodel.interfaces

import com.library.zomato.ordering.orderscheduling.MultiActionClickListener
import com.zomato.ui.android.snippets.feed.FeedHeaderSnippet

/**
 * A feed card with a header: its title and timing, the header snippet data and listener, the
 * share button's visibility, its width and padding, and the click scheduler of the card.
 */
interface HasFeedHeader {
    fun getScheduler(): MultiActionClickListener

    fun getSidePadding(): Int

    fun isFullWidth(): Boolean

    fun isClickable(): Boolean

    fun getShareButtonVisibility(): Int

    fun getTitle(): String?

    fun getFriendlyTiming(): String?

    fun getHeaderListener(): FeedHeaderSnippet.Listener?

    fun getFeedHeaderSnippetData(): FeedHeaderSnippet.FeedHeaderSnippetData?
}
