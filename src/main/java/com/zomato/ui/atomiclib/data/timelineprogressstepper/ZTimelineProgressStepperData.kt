package com.zomato.ui.atomiclib.data.timelineprogressstepper

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * A progress timeline ready to be shown by ZTimelineProgressStepperView: its steps, and the sizes
 * (pixels) of the step markers and of the lines joining them.
 */
class ZTimelineProgressStepperData(
    val steps: List<TimelineProgressStepData> = emptyList()
) : Serializable {
    var progressViewSize: Int = 0
    var connectingViewSize: Int = 0
    var marginStartForProgressView: Int = 0
    var areSubtitlesCenterAligned: Boolean = false

    /** The text shown above the timeline (a screen uses it as its title), when the server gives one. */
    @SerializedName("upper_text") @Expose
    var upperText: TextData? = null

    companion object {
        @JvmStatic
        fun from(data: TimelineProgressStepperData?): ZTimelineProgressStepperData =
            ZTimelineProgressStepperData(data?.items.orEmpty())

        @JvmStatic
        fun fromData(data: TimelineProgressStepperData?): ZTimelineProgressStepperData = from(data)

        @JvmStatic
        fun fromStepperData(data: TimelineProgressStepperData?): ZTimelineProgressStepperData = from(data)

        @JvmStatic
        fun newBuilder(data: TimelineProgressStepperData?): ZTimelineProgressStepperData = from(data)
    }
}
