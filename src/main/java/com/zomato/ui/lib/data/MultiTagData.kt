/*
 * Describes a set of tags with a separator icon and an orientation string, and implements
 * UniversalRvData so it can be handled as that type.
 */
package com.zomato.ui.lib.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * The JSON key delimiter fills iconData and items fills tagDataList. Orientation is kept as a raw
 * string, with no check against allowed values.
 */
data class MultiTagData (
    @SerializedName("delimiter")
    @Expose
    val iconData: IconData? = null,

    @SerializedName("items")
    @Expose
    val tagDataList: List<TagData>? = null,

    @SerializedName("orientation")
    @Expose
    val orientation: String? = null

): UniversalRvData {
    override fun toString(): String {
        return "MultiTagData(iconData=" +
                "$iconData, tagDataList=" +
                "$tagDataList, orientation=" +
                "$orientation)"
    }
}
