package com.zomato.ui.lib.utils

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/** A nudge shown as a tooltip: a message with a primary and a secondary button. */
data class NudgeInfoData(
    @Expose
    @SerializedName("title")
    val titleData: TextData? = null,
    @Expose
    @SerializedName("primary_button")
    val primaryButtonData: ButtonData? = null,
    @Expose
    @SerializedName("secondary_button")
    val secondaryButtonData: ButtonData? = null,
) : Serializable
