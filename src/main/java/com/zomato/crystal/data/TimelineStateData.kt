/*
 * Holds one timeline state's title, gradient and trigger window, and exposes the title and
 * gradient through TitleDataProvider and GradientColorDataProvider for code that works on those
 * interfaces.
 */
package com.zomato.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.interfaces.TitleDataProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.data.GradientColorDataProvider
import java.io.Serializable

data class TimelineStateData(
    @Expose @SerializedName("title") override val titleData: TextData? = null,
    @Expose @SerializedName("gradient") override var gradientColorData: GradientColorData? = null,
    @Expose @SerializedName("trigger_time_start") val triggerTimeStart: Long? = null,
    @Expose @SerializedName("trigger_time_end") val triggerTimeEnd: Long? = null,
) : Serializable, TitleDataProvider, GradientColorDataProvider {
    override fun toString(): String {
        return "TimelineStateData(titleData=$titleData, gradientColorData=$gradientColorData, " +
                "triggerTimeStart=$triggerTimeStart, triggerTimeEnd=$triggerTimeEnd)"
    }
}
