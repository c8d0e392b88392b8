package com.zomato.chatsdk.repositories.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * What the share-location screen shows, as the chat's action gives it: the bottom sheet's title,
 * the hint of the message field (text and colour) and the send button. Passed in the screen's
 * intent, so every field is serializable. Missing fields fall back to the screen's defaults.
 */
data class ShareLocationFragmentData(
    @SerializedName("title")
    @Expose
    val bottomTitle: TextData? = null,
    @SerializedName("placeholder")
    @Expose
    val placeholderText: TextData? = null,
    @SerializedName("button")
    @Expose
    val shareLocationButton: ButtonData? = null
) : Serializable
