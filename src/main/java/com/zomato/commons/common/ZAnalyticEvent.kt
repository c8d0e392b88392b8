package com.zomato.commons.common

/** An analytics event for outside trackers: its name and parameters. */
open class ZAnalyticEvent @JvmOverloads constructor(
    val eventName: String,
    val params: MutableMap<String, Any?> = HashMap()
)
