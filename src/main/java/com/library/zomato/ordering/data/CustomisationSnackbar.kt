package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/** The message strip of the customisation sheet: its [title] on a [bgColor] background. */
data class CustomisationSnackbar(
    @SerializedName("title") @Expose
    val title: TextData? = null,
    @SerializedName("bg_color") @Expose
    val bgColor: ColorData? = null
) : Serializable
