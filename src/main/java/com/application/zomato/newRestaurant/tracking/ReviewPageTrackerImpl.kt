package com.application.zomato.newRestaurant.tracking

/**
 * Tracking of the review pages (writing a review, its media and the review gallery): each event
 * goes out through [RestaurantTracking] with its name and values as var1, var2, ... in order.
 */
class ReviewPageTrackerImpl {

    fun trackEvent(
        eventName: String,
        var1: String? = null,
        var2: String? = null,
        var3: String? = null,
        var4: String? = null,
        var5: String? = null,
        var6: String? = null,
        var7: String? = null
    ) {
        RestaurantTracking.trackEvent(eventName, var1, var2, var3, var4, var5, var6, var7)
    }

    /**
     * A photo of the review gallery was opened: where from ([isFromResPage], [source]), the
     * restaurant, its rating, the photo and its position, and whether it was already loaded.
     */
    fun trackGalleryPhotoClick(
        isFromResPage: Boolean,
        source: String?,
        resId: Int?,
        resName: String?,
        rating: Double?,
        imageUrl: String?,
        position: Int,
        isPreloaded: Boolean?
    ) {
        trackEvent(
            "review_gallery_photo_click",
            resId?.toString(),
            resName,
            rating?.toString(),
            imageUrl,
            position.toString(),
            source,
            "is_res_page:$isFromResPage,is_preloaded:${isPreloaded == true}"
        )
    }

    companion object {
        /** The tracker the review pages use. */
        @JvmStatic
        var instance: ReviewPageTrackerImpl? = ReviewPageTrackerImpl()
    }
}
