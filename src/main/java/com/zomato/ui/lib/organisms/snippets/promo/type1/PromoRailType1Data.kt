/*
 * Holds the JSON content of a promo rail snippet: title and subtitle text, an image container, a
 * gradient, border and background colours, and primary plus secondary click actions. Gson fills
 * each field from the key named in its @SerializedName, and @Expose marks it for Gson.
 */
package com.zomato.ui.lib.organisms.snippets.promo.type1

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.data.interfaces.BgColorHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type15.V2ImageTextSnippetDataType15ImageContainerData

/**
 * Every field except secondaryClickActions defaults to null, so a Kotlin caller must pass that
 * list, though null is allowed. Title, subtitle, both click actions and bgColor override interface
 * members; bgColor alone is a var, so it can be reassigned after parsing.
 */
data class PromoRailType1Data(
    @Expose @SerializedName("title") override val titleData: TextData? = null,
    @Expose @SerializedName("subtitle1") override val subtitleData: TextData? = null,
    @Expose @SerializedName("image_container") val imageContainer: V2ImageTextSnippetDataType15ImageContainerData? = null,
    @Expose @SerializedName("gradient") val gradientColorData: GradientColorData? = null,
    @Expose @SerializedName("border_color") val borderColor: ColorData? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("secondary_click_actions") override val secondaryClickActions: List<ActionItemData>?,
    @Expose @SerializedName("bg_color") override var bgColor: ColorData? = null
): InteractiveBaseSnippetData(), ActionProvider, RvItemHelper, UniversalRvData, BgColorHolder
