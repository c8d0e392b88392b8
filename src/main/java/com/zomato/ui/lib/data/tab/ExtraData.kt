package com.zomato.ui.lib.data.tab

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** Extra data a caller attaches to a tab: [trackId], the (sub) tab's tracking id. */
open class ExtraData(
    @Expose @SerializedName("track_id") val trackId: String? = null
) : Serializable
