/*
 * Pairs a state identifier with its TimelineStateData; the JSON key identifier fills the id that
 * BgColorProvider declares.
 */
package com.zomato.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.interfaces.BgColorProvider
import java.io.Serializable

data class TimelineStatesData (
    @Expose @SerializedName("identifier") override val id: String? = null,
    @Expose @SerializedName("data") val stateData: TimelineStateData? = null
) : Serializable, BgColorProvider {
    override fun toString(): String {
        return "TimelineStatesData(id=$id, stateData=$stateData)"
    }
}
