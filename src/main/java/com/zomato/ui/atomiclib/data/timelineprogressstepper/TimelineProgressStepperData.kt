package com.zomato.ui.atomiclib.data.timelineprogressstepper

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/** A progress timeline as the server sends it: its steps in order. */
data class TimelineProgressStepperData(
    @SerializedName("items") @Expose
    val items: List<TimelineProgressStepData>? = null
) : Serializable

/**
 * One step of a progress timeline: its title, subtitle, [state] ("completed", "in_progress" or
 * "pending") and the colour of its marker.
 */
data class TimelineProgressStepData(
    @SerializedName("title") @Expose
    val title: TextData? = null,
    @SerializedName("subtitle") @Expose
    val subtitle: TextData? = null,
    @SerializedName("state") @Expose
    val state: String? = null,
    @SerializedName("color") @Expose
    val color: ColorData? = null
) : Serializable {
    val isCompleted: Boolean
        get() = state == "completed"
}
