package com.zomato.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.lib.organisms.snippets.headers.ImageTextData
import java.io.Serializable

/**
 * The status pill of the tracking header: one or two halves, each an image with a title, an
 * optional line between them, and the pill's background and border. The pill is laid out only
 * when [pillNewState] is set, and fully restyled only when that state changes.
 */
data class HeaderPillData(
    @SerializedName("pill_new_state")
    @Expose
    val pillNewState: String? = null,
    @SerializedName("left_data")
    @Expose
    val leftData: ImageTextData? = null,
    @SerializedName("right_data")
    @Expose
    val rightData: ImageTextData? = null,
    @SerializedName("bg_color")
    @Expose
    val bgColor: ColorData? = null,
    @SerializedName("border")
    @Expose
    val borderData: Border? = null,
    @SerializedName("separator_color")
    @Expose
    val separatorColor: ColorData? = null,
    @SerializedName("show_line_separator")
    @Expose
    val shouldShowLineSeparator: Boolean? = null,
) : Serializable
