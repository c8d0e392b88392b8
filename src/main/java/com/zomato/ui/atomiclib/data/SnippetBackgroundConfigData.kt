package com.zomato.ui.atomiclib.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The background of a snippet: a colour with its top and bottom corner radii in pixels. */
data class SnippetBackgroundConfigData(
    @SerializedName("bg_color") @Expose
    val bgColor: ColorData? = null,
    @SerializedName("top_radius") @Expose
    val topRadius: Float? = null,
    @SerializedName("bottom_radius") @Expose
    val bottomRadius: Float? = null
) : Serializable
