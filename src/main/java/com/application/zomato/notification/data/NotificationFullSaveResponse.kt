/*
 * Gson model used both as the save request body and as its response. It holds status, message and
 * the notification_settings list, whose elements may themselves be null. notificationSettings is a
 * var, so it can be set after construction.
 */
package com.application.zomato.notification.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class NotificationFullSaveResponse(
    @Expose
    @SerializedName("status")
    val status: String? = null,

    @Expose
    @SerializedName("message")
    val message: String? = null,

    @Expose
    @SerializedName("notification_settings")
    var notificationSettings: List<NotificationSaveStatus?>? = null
):Serializable
