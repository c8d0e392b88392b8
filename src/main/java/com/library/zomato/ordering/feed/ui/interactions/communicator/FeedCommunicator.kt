package com.library.zomato.ordering.feed.ui.interactions.communicator

import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails

/** The screen hosting a feed list: besides the snippet taps, it opens the gallery and a post's likes. */
interface FeedCommunicator : FeedInteractionCommunicator {

    /** Opens the gallery on [photos], starting at [index]. */
    fun openImageGallery(index: Int, photos: ArrayList<ZPhotoDetails>)

    /** Opens the list of people who liked post [postId]. */
    fun openPostLikes(postId: String, trackingData: List<TrackingData>?)
}
