/*
 * Models a feedback page response that Gson reads from JSON, with a page title, feedback item
 * rows, an optional overlay and actions for success and page load. The nested OverlayData holds
 * the overlay's texts, rating-bar flag and image. Both extend BaseTrackingData.
 */
package com.library.zomato.ordering.feedback.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

/**
 * Every field is nullable or defaulted, so JSON missing any key still maps; an absent res_id
 * leaves resId at 0.
 */
data class FeedbackResponse(

    @Expose
    @SerializedName("status")
    val status: String? = null,

    @Expose
    @SerializedName("message")
    val message: String? = null,

    @Expose
    @SerializedName("title")
    val pageTitle: TextData? = null,

    @Expose
    @SerializedName("overlay")
    val overlayData: OverlayData? = null,

    @Expose
    @SerializedName("res_id")
    val resId: Int = 0,

    @Expose
    @SerializedName("tab_id")
    val tabId: String? = null,

    @Expose
    @SerializedName("items")
    val pageItems: List<FeedbackItem>? = null,

    @Expose
    @SerializedName("success_action")
    val successAction: ActionItemData? = null,

    @Expose
    @SerializedName("page_load_action")
    val pageLoadAction: ActionItemData? = null) : BaseTrackingData()
{

    /**
     * shouldShowRatingBar is a nullable Boolean, so an absent key yields null, distinct from
     * false.
     */
    data class OverlayData(

            @Expose
            @SerializedName("title")
            val title: TextData? = null,

            @Expose
            @SerializedName("subtitle")
            val subtitle: TextData? = null,

            @Expose
            @SerializedName("should_show_rating")
            val shouldShowRatingBar: Boolean? = null,

            @Expose
            @SerializedName("image")
            val imageData: ImageData? = null) : BaseTrackingData()

}
