package com.application.zomato.tabbed.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextSizeData
import java.io.Serializable

/**
 * The tag that the tab tags call returns for a tab: its text with colour and font, and the tag's
 * background colour. No text means no tag.
 */
class TabTagData(
    @SerializedName("title_text")
    @Expose
    val titleText: String? = null,
    @SerializedName("title_color")
    @Expose
    val titleColorData: ColorData? = null,
    @SerializedName("title_font")
    @Expose
    val titleFontData: TextSizeData? = null,
    @SerializedName("title_bg_color")
    @Expose
    val titleBgColorData: ColorData? = null
) : Serializable
