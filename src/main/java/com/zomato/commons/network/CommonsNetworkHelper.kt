package com.zomato.commons.network

import com.zomato.commons.helpers.StackTrace

/** Helpers for network error reports. */
object CommonsNetworkHelper {

    /** One line per frame ("tag: text (label:count)"), as error reports carry them. */
    @JvmStatic
    fun buildStacktraceString(frames: List<StackTrace>, tag: String?): String =
        frames.joinToString("\n") { "${tag ?: ""}: ${it.stackTrace ?: ""} (${it.label ?: ""}:${it.count})" }
}
