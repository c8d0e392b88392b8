/*
 * Gson model for a snippet's top block, holding an optional title, subtitle and timer, each left
 * null when its key is absent.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3Type13

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * The JSON keys "title" and "subtitle" map to titleData and subtitleData.
 */
data class TopContainer(
    @Expose
    @SerializedName("title")
    val titleData: TextData? = null,

    @Expose
    @SerializedName("subtitle")
    val subtitleData: TextData? = null,

    @Expose
    @SerializedName("timer")
    val timer: TimerContainer? = null
) : Serializable
