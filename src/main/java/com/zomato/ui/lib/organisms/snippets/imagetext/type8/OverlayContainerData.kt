/*
 * Overlay style for a snippet: a background color plus a corner radius that stays null when the
 * key is absent.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type8

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import java.io.Serializable

data class OverlayContainerData(
    @SerializedName("bg_color")
    @Expose
    val bgData : ColorData?,
    @SerializedName("corner_radius")
    @Expose
    val cornerRadius : Int? = null
    ) : Serializable
