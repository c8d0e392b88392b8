package com.library.zomato.ordering.feed.snippet.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * A person suggested in the feed: picture, name and a line under it. A tap opens [clickAction];
 * the cross dismisses the suggestion by [id].
 */
data class FeedSnippetType1Data(
    @SerializedName("id") @Expose
    val id: String? = null,
    @SerializedName("image") @Expose
    private val image: ImageData? = null,
    @SerializedName("title") @Expose
    val titleData: TextData? = null,
    @SerializedName("subtitle") @Expose
    val subtitleData: TextData? = null,
    @SerializedName("click_action") @Expose
    val clickAction: ActionItemData? = null,
    @SerializedName("tracking_data") @Expose
    val trackingDataList: List<TrackingData>? = null,
) : UniversalRvData, Serializable {
    fun getImageData(): ImageData? = image
}
