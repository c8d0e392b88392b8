/*
 * Holds the data for one image-and-text snippet, filled by Gson from a response and handed to list
 * code through the interfaces it implements. Nine fields carry @Expose and @SerializedName. Two of
 * those use JSON keys that differ from their property names: "subtitle1" feeds subtitleData and
 * "right_icon" feeds iconData. spanLayoutConfig carries no Gson annotations. bgColor,
 * spanLayoutConfig and cornerRadiusData are var, so they can be reassigned after parsing. Because
 * it is a data class, equality compares all ten constructor fields.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type26

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ActionItemProvider
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.data.interfaces.BgColorHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfig
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.CornerRadiusProvider

data class ImageTextSnippetDataType26(
        @Expose @SerializedName("title") override val titleData: TextData? = null,
        @Expose @SerializedName("subtitle1") override val subtitleData: TextData? = null,
        @Expose @SerializedName("image") override val imageData: ImageData? = null,
        @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
        @Expose @SerializedName("right_icon") val iconData: IconData? = null,
        @Expose @SerializedName("tags") val tags: List<TagData>? = null,
        @Expose @SerializedName("bg_color") override var bgColor: ColorData? = null,
        @Expose @SerializedName("secondary_click_actions") override val secondaryClickActions: List<ActionItemData>? = null,
        override var spanLayoutConfig: SpanLayoutConfig? = null,
        @Expose @SerializedName("corner_radius_data") override var cornerRadiusData: CornerRadiusData? = null
) : InteractiveBaseSnippetData(), UniversalRvData, ActionItemProvider, BgColorHolder, RvItemHelper, ActionProvider, SpanLayoutProvider, CornerRadiusProvider
