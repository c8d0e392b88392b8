package com.zomato.commons.perftrack

import com.google.gson.annotations.SerializedName

/** The error of a failed request as performance reports carry it. */
data class ErrorBody(
    @SerializedName("message") val message: String?,
    @SerializedName("stacktrace") val stackTrace: String?
)
