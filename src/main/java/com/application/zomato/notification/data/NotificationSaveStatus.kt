package com.application.zomato.notification.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** One notification's setting as saved: its id and whether it is turned on. */
data class NotificationSaveStatus(
    @Expose @SerializedName("id") val id: String? = null,
    @Expose @SerializedName("is_selected") val isSelected: Boolean? = null
) : Serializable
