package com.zomato.notifications.notification.data

import com.google.gson.annotations.SerializedName

/** The answer of add_user_device.json: whether the server accepted the device token. */
data class AddDeviceResponse(
    @SerializedName("success") val success: Boolean? = null
)
