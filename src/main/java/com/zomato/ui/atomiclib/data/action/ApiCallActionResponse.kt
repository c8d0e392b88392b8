package com.zomato.ui.atomiclib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The answer of an API call action: its [status], a [message] and the [action] to run next. */
data class ApiCallActionResponse(
    @SerializedName("status") @Expose
    val status: String? = null,
    @SerializedName("message") @Expose
    val message: String? = null,
    @SerializedName("action") @Expose
    val action: ActionItemData? = null
) : Serializable
