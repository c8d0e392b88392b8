/*
 * Holds the header block parsed from a snippet's "top_container" object, reading title, background
 * color and subtitle from "title", "bg_color" and "subtitle1".
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type30

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * Being Serializable, it can travel with its parent data, and bgColor can be reassigned after
 * parsing.
 */
data class TopContainer(
    @Expose
    @SerializedName("title") val titleData: TextData? = null,
    @Expose
    @SerializedName("bg_color") var bgColor: ColorData? = null,
    @Expose
    @SerializedName("subtitle1") val subtitleData: TextData? = null
) : Serializable
