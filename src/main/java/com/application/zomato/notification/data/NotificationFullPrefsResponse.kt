/*
 * Gson model for the fetch response. It holds status and message strings plus the nested
 * NotificationPrefsResponse under the "fullResponse" key, and each field is nullable with a null
 * default.
 */
package com.application.zomato.notification.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class NotificationFullPrefsResponse(
    @Expose
    @SerializedName("status")
    val status: String? = null,

    @Expose
    @SerializedName("message")
    val message: String? = null,

    @Expose
    @SerializedName("fullResponse")
    val fullResponse: NotificationPrefsResponse? = null
): Serializable
