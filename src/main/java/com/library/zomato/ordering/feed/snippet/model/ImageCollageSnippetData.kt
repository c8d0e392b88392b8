/*
 * Feed post model holding a list of photos read through Gson. Only photos has a serialized name
 * and @Expose. The post identifiers, layout config and tracking list default to null or a fresh
 * LayoutConfigData, and they are mutable.
 */
package com.library.zomato.ordering.feed.snippet.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.config.LayoutConfigDataProvider
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails

data class ImageCollageSnippetData(
        @SerializedName("photos")
        @Expose
        val photos: List<Photo>? = null,
        override var postId: String? = null,
        override var reviewId: String? = null,
        override var resId: String? = null,
        override var experienceId: String? = null,
        override var layoutConfigData: LayoutConfigData = LayoutConfigData(),
        override var feedPostTrackingDataList: List<TrackingData>? = null
) : UniversalRvData, FeedPostIdentity, LayoutConfigDataProvider {

    /**
     * Delegates to the shared helper, so this post matches an id equal to its postId or its
     * reviewId.
     */
    fun arePostsSame(id: String): Boolean = FeedPostIdentity.PostIdentityHelper.arePostsSame(this, id)

    /**
     * Wraps each photo's details under the "photo" key. A missing key leaves photoDetails null.
     */
    data class Photo(
            @SerializedName("photo")
            @Expose
            val photoDetails: ZPhotoDetails? = null
    )
}
