/*
 * Declares no members of its own and only passes the activity and communicator to
 * BaseFeedInteractions while taking on the FeedPeopleInteractions type.
 */
package com.library.zomato.ordering.feed.ui.interactions

import androidx.fragment.app.FragmentActivity
import com.library.zomato.ordering.feed.ui.interactions.base.BaseFeedInteractions
import com.library.zomato.ordering.feed.ui.interactions.communicator.FeedCommunicator

internal class FeedPeopleInteractionsImpl(
    activity: FragmentActivity,
    communicator: FeedCommunicator
) : BaseFeedInteractions(activity, communicator), FeedPeopleInteractions
