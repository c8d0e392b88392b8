/*
 * Describes a promo rail snippet read from JSON by Gson: title, subtitle, image container,
 * gradient, border colour and primary plus secondary click actions, each under the key named in
 * its @SerializedName.
 */
package com.zomato.ui.lib.organisms.snippets.promo.type3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type15.V2ImageTextSnippetDataType15ImageContainerData

/**
 * Here titleData and subtitleData are plain properties rather than overrides. Only
 * secondaryClickActions lacks a default, so Kotlin callers must pass it. The bgColor setter drops
 * whatever value it is given, so assigning a colour has no effect and the next read still returns
 * null.
 */
data class PromoRailType3Data(
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle1") val subtitleData: TextData? = null,
    @Expose @SerializedName("image_container") val imageContainer: V2ImageTextSnippetDataType15ImageContainerData? = null,
    @Expose @SerializedName("gradient") val gradientColorData: GradientColorData? = null,
    @Expose @SerializedName("border_color") val borderColor: ColorData? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("secondary_click_actions") override val secondaryClickActions: List<ActionItemData>?
): InteractiveBaseSnippetData(), ActionProvider, RvItemHelper, UniversalRvData {
    // No bg_color is read (see above): the background colour is always null, with no field behind it.
    override var bgColor: ColorData?
        get() = null
        set(value) {}
}
