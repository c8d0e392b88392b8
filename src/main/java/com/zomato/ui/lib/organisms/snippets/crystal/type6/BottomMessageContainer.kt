package com.zomato.ui.lib.organisms.snippets.crystal.type6

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * A message box under a crystal type 6 snippet, pointing up at it: its [title], its [border] and
 * its [bgColor] (which also colour the pointer).
 */
data class BottomMessageContainer(
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("border") val border: Border? = null,
    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null
) : Serializable
