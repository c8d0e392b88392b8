package com.zomato.ui.lib.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import java.io.Serializable

/**
 * A countdown shown on a snippet: [startTime] seconds are left (changed as it runs),
 * [initialStartTime] is the full length, and [lastCurrentTime] the wall-clock time (ms) at which
 * it ends, so a rebound view can resume it. [tagColorData] colours the progress.
 */
data class TimerData(
    @Expose @SerializedName("start_time") var startTime: Long? = null,
    @Expose @SerializedName("initial_start_time") val initialStartTime: Long? = null,
    @Expose @SerializedName("tag_color") val tagColorData: ColorData? = null,
    var lastCurrentTime: Long? = null
) : Serializable
