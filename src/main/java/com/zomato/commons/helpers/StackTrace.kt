package com.zomato.commons.helpers

/** A stack trace as it is written into error reports: its text, a label and a count. */
data class StackTrace(
    val stackTrace: String?,
    val label: String?,
    val count: Int
)
