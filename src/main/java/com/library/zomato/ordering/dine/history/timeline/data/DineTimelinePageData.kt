package com.library.zomato.ordering.dine.history.timeline.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.dine.commons.DinePageSection
import com.library.zomato.ordering.dine.commons.snippets.timelineHeader.ZDineTimelineHeaderData
import java.io.Serializable

/**
 * A page of the dine order history as the server sends it: the header, the past orders, and
 * whether more follow (asked for with [postbackParams]).
 */
data class DineTimelinePageData(
    @Expose @SerializedName("header") val header: ZDineTimelineHeaderData? = null,
    @Expose @SerializedName("items") val items: List<DinePageSection>? = null,
    @Expose @SerializedName("has_more") val hasMore: Boolean? = null,
    @Expose @SerializedName("postback_params") val postbackParams: String? = null
) : Serializable

/** Which request a timeline page came from: the first page, or a further one. */
enum class DineTimelineRequestType {
    INITIAL, LOAD_MORE
}
