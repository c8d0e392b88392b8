package com.library.zomato.ordering.feed.ui.interactions.communicator

import com.zomato.ui.lib.data.action.NextPageActionSheetData

/** The feed screen, as the snippets' taps reach it: sheets to open and like/follow toggles to apply. */
interface FeedInteractionCommunicator {

    /** Opens the next-page action sheet described by [data]. */
    fun openNextPageActionSheet(data: NextPageActionSheetData)

    /** The like button of post [postId] was tapped; [isLiked] is its state at the tap. */
    fun onLikeToggled(isLiked: Boolean, postId: String)

    /** The follow button of user [userId] was tapped; [isFollowed] is its state at the tap. */
    fun onFollowToggled(isFollowed: Boolean, userId: String)
}
