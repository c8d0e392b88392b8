package com.zomato.ui.atomiclib.snippets

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import java.io.Serializable

/**
 * A separator line the server asks for inside a snippet: its kind (the type of
 * [snippetConfigSeparatorType]: "line", "dashed", "thick"), its colour and
 * the [bgColor] behind it.
 */
data class SnippetConfigSeparator(
    @SerializedName("separator_type") @Expose
    val snippetConfigSeparatorType: SnippetConfigSeparatorType? = null,
    @SerializedName("color") @Expose
    val colorData: ColorData? = null,
    @SerializedName("bg_color") @Expose
    val bgColor: ColorData? = null
) : Serializable
