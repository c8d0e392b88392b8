package com.zomato.ui.atomiclib.snippets

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import java.io.Serializable

/** A coloured highlight bar drawn along one side ("top", "left", ...) of a snippet. */
data class SnippetHighlightData(
    @SerializedName("color") @Expose
    val highlightColor: ColorData? = null,
    @SerializedName("alignment") @Expose
    val highlightAlignment: String? = null
) : Serializable
