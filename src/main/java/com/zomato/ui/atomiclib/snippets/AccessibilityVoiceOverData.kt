package com.zomato.ui.atomiclib.snippets

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The text a screen reader reads for a snippet. */
data class AccessibilityVoiceOverData(
    @SerializedName("text") @Expose
    val accessibilityTextToRead: String? = null
) : Serializable
