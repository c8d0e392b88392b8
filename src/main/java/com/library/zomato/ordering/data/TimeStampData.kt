package com.library.zomato.ordering.data

import java.io.Serializable

/** One stretch of time a menu item was on screen; [endTime] is null while it still is. */
data class TimeStampData(
    val startTime: Long? = null,
    var endTime: Long? = null
) : Serializable {
    val onAttachTimeStamp: Long?
        get() = startTime

    var onDetachTimeStamp: Long?
        get() = endTime
        set(value) {
            endTime = value
        }
}
