package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import java.io.Serializable

/** Colours of the menu's filter tags, for the applied (selected) and unapplied (default) state. */
data class FilterSearchColorConfig(
    @SerializedName("selected_bg_color") @Expose
    val selectedBgColor: ColorData? = null,
    @SerializedName("selected_border_color") @Expose
    val selectedBorderColor: ColorData? = null,
    @SerializedName("selected_text_color") @Expose
    val selectedTextColor: ColorData? = null,
    @SerializedName("default_bg_color") @Expose
    val defaultBgColor: ColorData? = null,
    @SerializedName("default_text_color") @Expose
    val defaultTextColor: ColorData? = null,
    /** Background for the tag whatever its state; overrides the selected and default backgrounds. */
    @SerializedName("bg_color") @Expose
    val bgColor: ColorData? = null
) : Serializable
