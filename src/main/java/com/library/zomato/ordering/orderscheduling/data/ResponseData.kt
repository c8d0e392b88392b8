package com.library.zomato.ordering.orderscheduling.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/** Slots a order can be scheduled for, grouped by day. */
data class ResponseData(
    @Expose @SerializedName("items") val items: List<SlotGroup>? = null
) : Serializable {

    /** The slots of one day. */
    data class SlotGroup(
        @Expose @SerializedName("title") val title: TextData? = null,
        @Expose @SerializedName("data") val data: List<Slot>? = null
    ) : Serializable

    /** One slot; [slotId] goes back to the server when it is picked. */
    data class Slot(
        @Expose @SerializedName("slot_id") val slotId: String? = null,
        @Expose @SerializedName("title") val title: TextData? = null
    ) : Serializable
}
