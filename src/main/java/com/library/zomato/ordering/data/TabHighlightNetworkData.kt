package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.TagData
import java.io.Serializable

/** How a bottom-bar tab is highlighted: [type] names the style ("tag" shows [tagData]). */
data class TabHighlightNetworkData(
    @SerializedName("type")
    @Expose
    val type: String? = null,
    @SerializedName("tag")
    @Expose
    val tagData: TagData? = null
) : Serializable {
    companion object {
        const val TYPE_DOT = "dot"

        /** A plain dot, used when the tab sends no highlight style. */
        @JvmStatic
        fun getDefault(): TabHighlightNetworkData = TabHighlightNetworkData(TYPE_DOT, null)
    }
}
