package com.library.zomato.ordering.feed.ui.interactions

import com.library.zomato.ordering.feed.snippet.model.FeedPostIdentity
import com.library.zomato.ordering.feed.snippet.viewholder.FeedPersonSnippetViewHolder
import com.library.zomato.ordering.feed.snippet.viewholder.FeedSnippetType4ViewHolder
import com.library.zomato.ordering.feed.snippet.viewholder.FeedSnippetType9ViewHolder
import com.library.zomato.ordering.feed.snippet.viewholder.FeedSnippetViewHolder
import com.library.zomato.ordering.feed.snippet.viewholder.HorizontalButtonsViewHolder
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type47.V2ImageTextSnippetDataType47
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type47.V2ImageTextType47ViewHolder
import com.zomato.ui.lib.organisms.snippets.viewpager.type3.ZViewPagerSnippetType3
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails

/**
 * The taps of the feed list's snippets: photo collages, the type 1/4/9 feed cards, the
 * horizontal buttons under a post, the banner pagers and the type 47 restaurant cards.
 */
interface FeedListInteractions : ZViewPagerSnippetType3.Interaction, V2ImageTextType47ViewHolder.Interaction,
    FeedSnippetViewHolder.Interaction, FeedPersonSnippetViewHolder.Listener, FeedSnippetType4ViewHolder.Interaction,
    FeedSnippetType9ViewHolder.Interaction, HorizontalButtonsViewHolder.Interaction {

    /** Photo [index] of a collage was tapped. */
    override fun onCollageImageClicked(photoDetails: List<ZPhotoDetails>, index: Int)

    /** The collage of post [postId] was tapped outside its photos. */
    override fun onCollageImageLayoutClicked(postId: String, trackingDataList: List<TrackingData>?)

    /** The cross of the type 1 card [id] was tapped (the card goes away). */
    override fun onFeedSnippetType1CrossClicked(id: String, trackingData: List<TrackingData>?)

    /** The follow button of the type 1 card [id] was tapped. */
    fun onFeedSnippetType1FollowClicked(id: String?, buttonData: ToggleButtonData)

    override fun onFeedSnippetType1ItemClicked(actionItemData: ActionItemData?, trackingData: List<TrackingData>?)

    override fun onFeedSnippetType4ItemClicked(actionItemData: ActionItemData?, trackingData: List<TrackingData>?)

    override fun onFeedSnippetType9LayoutClicked(postItem: FeedPostIdentity, trackingData: List<TrackingData>?)

    override fun onFeedSnippetType9ViewLikesClicked(postItem: FeedPostIdentity, trackingData: List<TrackingData>?)

    /** Button [index] of the buttons under [postItem] was tapped. */
    override fun onHorizontalButtonClicked(postItem: FeedPostIdentity, index: Int, buttonData: ToggleButtonData?)

    override fun onHorizontalButtonLayoutClicked(postItem: FeedPostIdentity, trackingData: List<TrackingData>?)

    /** The close icon of a type 4 banner pager was tapped. */
    fun onViewPagerSnippetType4BannerDismissClick()

    /** The top container of a type 47 card was tapped. */
    fun onZV2ImageTextSnippetType47TopContainerClick(data: V2ImageTextSnippetDataType47?)
}
