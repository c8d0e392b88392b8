/*
 * Holds an optional gift message and sender name, which Gson maps to the JSON keys "message" and
 * "sender_name".
 */
package com.daldelia.quickdelivery.ui.screens.gifting.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class MessagaData(
    @Expose
    @SerializedName("message")
    val message: String? = null,
    @Expose
    @SerializedName("sender_name")
    val senderName: String? = null
) : Serializable
