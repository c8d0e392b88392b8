package com.zomato.ui.lib.organisms.snippets.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * An empty block of [verticalPadding] pixels in a list, painted [bgColor] when set, with [topPad]
 * pixels of space above it.
 */
data class EmptySnippetData(
    val verticalPadding: Int = 0,
    val bgColor: ColorData? = null,
    val topPad: Int = 0
) : com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData, Serializable
