package com.calvizo.calvizoCommonsKit.base.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.crystal.data.HeaderPillData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * Header of the order tracking page: a title and up to three subtitle lines, the status pill,
 * whether the status bar text is light, and the header's background colour. An empty header
 * (all null) is shown while the page loads.
 */
data class HeaderData(
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitle: TextData? = null,
    @Expose @SerializedName("subtitle2") val subtitle2: TextData? = null,
    @Expose @SerializedName("subtitle3") val subtitle3: TextData? = null,
    @Expose @SerializedName("header_pill") val headerPillData: HeaderPillData? = null,
    @Expose @SerializedName("is_status_bar_text_color_light") val isStatusBarTextColorLight: Boolean? = null,
    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null
) : Serializable
