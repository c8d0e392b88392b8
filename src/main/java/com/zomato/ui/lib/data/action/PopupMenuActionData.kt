/*
 * Holds a popup menu's list of options and its background colour, which Gson reads from the
 * "options" and "bg_color" keys.
 */
package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import java.io.Serializable

/**
 * Both fields default to null, so a payload that lacks either key still builds.
 */
data class PopupMenuActionData(
    @Expose
    @SerializedName("options")
    val items: List<PopupMenuItemData>? = null,

    @Expose
    @SerializedName("bg_color")
    val bgColor: ColorData? = null
) : Serializable
