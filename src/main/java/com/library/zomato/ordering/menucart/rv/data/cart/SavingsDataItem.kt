/*
 * Describes one savings row in the cart list: Gson fills most fields from the JSON keys named on
 * them, and the item is rendered as a list snippet.
 */
package com.library.zomato.ordering.menucart.rv.data.cart

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.data.ButtonDataWithActionType
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.data.interfaces.HasBgColor
import com.zomato.ui.atomiclib.data.interfaces.HasTagData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import com.zomato.ui.atomiclib.utils.rv.data.RvDataMarker
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Every constructor parameter has a default, so Kotlin also gives this class a no-argument
 * constructor, which lets a reflective reader like Gson leave isLoading false and the rest null
 * when keys are missing. The keys "title", "subtitle1" and "bg_color" fill titleData, subtitleData
 * and bgColor, which implement the interfaces listed after the colon. layoutConfigData,
 * loaderSourceId and isLoading have no serialized name, so code sets them rather than the
 * payload's own keys. bgColor, loaderSourceId and isLoading can be changed after construction.
 * Because this is a data class, these fields count in equals and hashCode, so changing isLoading
 * makes the item unequal to a copy taken before the change.
 */
data class SavingsDataItem(
    @Expose @SerializedName("click_action") val clickActionData: ActionItemData? = null,
    @Expose @SerializedName("left_icon") val iconData: IconData? = null,
    @Expose @SerializedName("right_title") val rightTitleData: TextData? = null,
    @Expose @SerializedName("title") override val titleData: TextData? = null,
    @Expose @SerializedName("right_button") val rightButtonData: ButtonData? = null,
    @Expose @SerializedName("bottom_button") val bottomButtonData: ButtonData? = null,
    @Expose @SerializedName("subtitle1") override val subtitleData: TextData? = null,
    @Expose @SerializedName("separator") val separatorData: SnippetConfigSeparator? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("right_icon") val rightIconData: IconData? = null,
    @Expose @SerializedName("is_v17_flow_enabled") val isV17FlowEnabled: Boolean? = null,
    @Expose @SerializedName("bg_color") override var bgColor: ColorData? = null,
    @Expose @SerializedName("code") val code: String? = null,
    @Expose @SerializedName("state") val state: String? = null,
    @Expose @SerializedName("promo_id") val promoId: Int? = null,
    @Expose @SerializedName("discount") val promoDiscount: String? = null,
    @Expose @SerializedName("navigation_button") val navigationButton: ButtonDataWithActionType? = null,
    val layoutConfigData : LayoutConfigData? = null,
    var loaderSourceId: String? = null,
    var isLoading: Boolean = false
) : BaseSnippetData(), HasTagData, HasBgColor, ActionProvider, UniversalRvData, RvDataMarker
