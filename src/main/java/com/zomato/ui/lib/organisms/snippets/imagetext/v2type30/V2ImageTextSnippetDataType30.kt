/*
 * Carries the data for one image-and-text card read from JSON: an image, a title, three subtitles,
 * a button, click and secondary actions, background and border colours, a gradient, a bottom
 * separator and card UI settings. Through its interfaces, list code can read actions, gradient,
 * card styling and span width from the same object. getItemSpan calls SpanLayoutProvider's
 * implementation explicitly, choosing it among the inherited supertypes. toString, equals and
 * hashCode all walk the same fourteen constructor properties in the same order, so a property
 * added to one of them needs adding to the other two.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type30

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.data.interfaces.ActionItemProvider
import com.zomato.ui.atomiclib.data.interfaces.GradientColorDataHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfig
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutProvider
import com.zomato.ui.lib.data.interfaces.CardUIData
import com.zomato.ui.lib.data.interfaces.CardUIHolder

data class V2ImageTextSnippetDataType30(
    @SerializedName("image")
    @Expose
    override val imageData: ImageData? = null,

    @SerializedName("title")
    @Expose
    override val titleData: TextData? = null,

    @SerializedName("subtitle1")
    @Expose
    override val subtitleData: TextData? = null,

    @SerializedName("subtitle2")
    @Expose
    override val subtitle2Data: TextData? = null,

    @SerializedName("subtitle3")
    @Expose
    val subtitle3Data: TextData? = null,

    @SerializedName("click_action")
    @Expose
    override val clickAction: ActionItemData? = null,

    @SerializedName("button")
    @Expose
    val button: ButtonData? = null,

    @SerializedName("bottom_separator")
    @Expose
    val bottomSeparator: SnippetConfigSeparator? = null,

    @SerializedName("bg_color")
    @Expose
    override var bgColor: ColorData? = null,

    @SerializedName("border_color")
    @Expose
    var borderColor: ColorData? = null,

    @SerializedName("secondary_click_actions")
    @Expose
    override val secondaryClickActions: List<ActionItemData>? = null,

    @SerializedName("gradient")
    @Expose
    val gradientColorData: GradientColorData? = null,

    @SerializedName("card_ui_data")
    @Expose
    override var cardUIData: CardUIData? = null,

    override var spanLayoutConfig: SpanLayoutConfig? = null

): InteractiveBaseSnippetData(),
    GradientColorDataHolder, ActionItemProvider, UniversalRvData,
    RvItemHelper, ActionProvider, SpanLayoutProvider,
    CardUIHolder {

    // visibleCards ("visible_cards") is inherited from BaseSnippetData.

    override fun getItemSpan(totalSpanCount: Int): Int = super<SpanLayoutProvider>.getItemSpan(totalSpanCount)

    // Nested values print through their own toString, and null fields print as the text null.
    // Inherited fields are not included.
    override fun toString(): String = 
        ("V2ImageTextSnippetDataType30(imageData="
            + imageData
            + ", titleData="
            + titleData
            + ", subtitleData="
            + subtitleData
            + ", subtitle2Data="
            + subtitle2Data
            + ", subtitle3Data="
            + subtitle3Data
            + ", clickAction="
            + clickAction
            + ", button="
            + button
            + ", bottomSeparator="
            + bottomSeparator
            + ", bgColor="
            + bgColor
            + ", borderColor="
            + borderColor
            + ", secondaryClickActions="
            + secondaryClickActions
            + ", gradientColorData="
            + gradientColorData
            + ", cardUIData="
            + cardUIData
            + ", spanLayoutConfig="
            + spanLayoutConfig
            + ")")

    // Each != on nullable values treats two nulls as equal and otherwise calls equals on the
    // non-null side. secondaryClickActions match only when both lists hold equal elements in the
    // same order. State from the base classes is not compared, so snippets that differ only there
    // are equal.
    override fun equals(other: Any?): Boolean {
		if (this === other) {
			return true
		}
		else if (other !is V2ImageTextSnippetDataType30) {
			return false
		}
		else if (imageData != other.imageData) {
			return false
		}
		else if (titleData != other.titleData) {
			return false
		}
		else if (subtitleData != other.subtitleData) {
			return false
		}
		else if (subtitle2Data != other.subtitle2Data) {
			return false
		}
		else if (subtitle3Data != other.subtitle3Data) {
			return false
		}
		else if (clickAction != other.clickAction) {
			return false
		}
		else if (button != other.button) {
			return false
		}
		else if (bottomSeparator != other.bottomSeparator) {
			return false
		}
		else if (bgColor != other.bgColor) {
			return false
		}
		else if (borderColor != other.borderColor) {
			return false
		}
		else if (secondaryClickActions != other.secondaryClickActions) {
			return false
		}
		else if (gradientColorData != other.gradientColorData) {
			return false
		}
		else if (cardUIData != other.cardUIData) {
			return false
		}
		else if (spanLayoutConfig != other.spanLayoutConfig) {
			return false
		}

		return true
    }

    // Mixes the fields in the same order as equals, with multiplier 31 and null counting as 0. For
    // example, if only imageData is set with hash 1, the first step gives 31 and each of the
    // twelve later steps multiplies by 31 again, wrapping on Int overflow.
    override fun hashCode(): Int {
        var result: Int = (imageData?.hashCode() ?: 0) * 31 + (titleData?.hashCode() ?: 0)
        result = result * 31 + (subtitleData?.hashCode() ?: 0)
        result = result * 31 + (subtitle2Data?.hashCode() ?: 0)
        result = result * 31 + (subtitle3Data?.hashCode() ?: 0)
        result = result * 31 + (clickAction?.hashCode() ?: 0)
        result = result * 31 + (button?.hashCode() ?: 0)
        result = result * 31 + (bottomSeparator?.hashCode() ?: 0)
        // bgColor, borderColor, cardUIData and spanLayoutConfig are var, so reassigning any of
        // them changes this hash. That matters if the object already sits in a hash-based set or
        // map.
        result = result * 31 + (bgColor?.hashCode() ?: 0)
        result = result * 31 + (borderColor?.hashCode() ?: 0)
        result = result * 31 + (secondaryClickActions?.hashCode() ?: 0)
        result = result * 31 + (gradientColorData?.hashCode() ?: 0)
        result = result * 31 + (cardUIData?.hashCode() ?: 0)
        result = result * 31 + (spanLayoutConfig?.hashCode()  ?: 0)
        return result
    }
}
