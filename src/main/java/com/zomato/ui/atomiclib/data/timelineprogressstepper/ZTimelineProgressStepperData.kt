package com.zomato.ui.atomiclib.data.timelineprogressstepper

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
