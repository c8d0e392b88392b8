package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One step of a countdown's text: [text] (with {minutes} and {seconds} placeholders) is shown while
 * fewer than [time] seconds remain. Ranges are ordered by [time].
 */
data class TimeRangeText(
    @SerializedName("time")
    @Expose
    val time: Long? = null,
    @SerializedName("text")
    @Expose
    val text: String? = null
) : Serializable
