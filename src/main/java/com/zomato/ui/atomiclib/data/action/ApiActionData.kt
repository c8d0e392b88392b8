package com.zomato.ui.atomiclib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * An action that calls the API at [url] with [networkPayload] (and [params], a JSON object of
 * string fields sent as a string);
 * [completionListener] hears how the call ends.
 */
data class ApiActionData(
    @SerializedName("url") @Expose
    val url: String? = null,
    @SerializedName("payload") @Expose
    val networkPayload: String? = null,
    @SerializedName("params") @Expose
    val params: String? = null
) : ActionData {
    /** Hears the result of the call. */
    interface CompletionListener {
        fun onSuccess(response: Any?)
        fun onFailure(t: Throwable?)
    }

    @Transient
    var completionListener: CompletionListener? = null
}
