package com.application.zomato.search.events.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.android.zcommons.recyclerview.RecyclerViewData
import com.zomato.ui.android.mvvm.recyclerview.IdentifiableData
import java.io.Serializable

/** A page of events around the user: the collections rail ([ctls]) and the events themselves. */
class EventsResponse(
    @Expose @SerializedName("title") val title: String? = null,
    @Expose @SerializedName("ctls") val ctls: List<EventCtl>? = null,
    @Expose @SerializedName("events") val events: List<EventData>? = null,
    @Expose @SerializedName("header") val headerInfo: EventsHeaderData.HeaderInfo? = null,
    @Expose @SerializedName("has_more") val hasMore: Boolean? = null
) : Serializable

/** One event: where and when, with the link opening it. */
class EventData(
    @Expose @SerializedName("id") val id: Int = 0,
    @Expose @SerializedName("title") val title: String? = null,
    @Expose @SerializedName("subtitle") val subtitle: String? = null,
    @Expose @SerializedName("image") val imageUrl: String? = null,
    @Expose @SerializedName("deeplink") val deeplink: String? = null
) : RecyclerViewData, IdentifiableData, Serializable {
    override fun getType(): Int = EventsHeaderData.TYPE_EVENT
    override val dataId: Int
        get() = id
}

/** One collection of events in the rail (e.g. "This weekend"). */
class EventCtl(
    @Expose @SerializedName("id") val id: String? = null,
    @Expose @SerializedName("title") val title: String? = null,
    @Expose @SerializedName("deeplink") val deeplink: String? = null
) : Serializable
