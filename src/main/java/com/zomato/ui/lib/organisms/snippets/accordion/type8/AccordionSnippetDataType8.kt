/*
 * Holds the display data for an expandable list snippet, with each field parsed by Gson from the
 * JSON key named in its annotation. Every property is nullable and defaults to null, so absent
 * keys leave null values. The list layer asks getItemSpan for the column width. equals, hashCode
 * and toString are written out by hand, and each one covers the same thirteen properties in the
 * same order, so two instances that compare equal also hash equally.
 */
package com.zomato.ui.lib.organisms.snippets.accordion.type8

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfig
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutProvider

/**
 * The JSON key "subtitle1" fills subtitle. spanLayoutConfig carries no JSON annotations, unlike
 * every other property, and it and bgColor are vars that can be changed after parsing.
 */
data class AccordionSnippetDataType8(
    @SerializedName("title")
    @Expose
    val title: TextData? = null,
    @SerializedName("subtitle1")
    @Expose
    val subtitle: TextData? = null,
    @SerializedName("subtitle2")
    @Expose
    val subtitle2: TextData? = null,
    @SerializedName("subtitle3")
    @Expose
    val subtitle3: TextData? = null,
    @SerializedName("left_image")
    @Expose
    val leftImage: ImageData? = null,
    @SerializedName("click_action")
    @Expose
    override val clickAction: ActionItemData? = null,
    @SerializedName("expand_collapse_config")
    @Expose
    val expandCollapseConfig: ExpandCollapseConfig? = null,
    @SerializedName("secondary_click_actions")
    @Expose
    override val secondaryClickActions: List<ActionItemData>? = null,
    @SerializedName("left_icon")
    @Expose
    val leftIIcon: IconData? = null,
    @SerializedName("button")
    @Expose
    val bottomButton: ButtonData? = null,
    @SerializedName("right_button")
    @Expose
    val rightButton: ButtonData? = null,
    override var spanLayoutConfig: SpanLayoutConfig? = null,
    @SerializedName("bg_color")
    @Expose
    override var bgColor: ColorData? = null
) : InteractiveBaseSnippetData(), UniversalRvData, RvItemHelper, ActionProvider, SpanLayoutProvider {

    /**
     * The span is not computed here. The whole item and the grid's spanCount go to the shared
     * SpanCalculator, which can read this item's spanLayoutConfig through SpanLayoutProvider.
     */
    override fun getItemSpan(spanCount: Int): Int {
        return SpanLayoutProvider.SpanCalculator.adjustItemSpan(this, spanCount)
    }

    /**
     * Lists all thirteen properties by their Kotlin names, so subtitle appears as subtitle and not
     * as its JSON key subtitle1.
     */
    override fun toString(): String {
        return "AccordionSnippetDataType8(title=$title, subtitle=$subtitle, subtitle2=$subtitle2, " +
                "subtitle3=$subtitle3, leftImage=$leftImage, clickAction=$clickAction, " +
                "expandCollapseConfig=$expandCollapseConfig, secondaryClickActions=$secondaryClickActions, " +
                "leftIIcon=$leftIIcon, bottomButton=$bottomButton, rightButton=$rightButton, " +
                "spanLayoutConfig=$spanLayoutConfig, bgColor=$bgColor)"
    }

    override fun equals(other: Any?): Boolean {
        // The identity check returns early before any property is compared.
        if (this === other) return true
        // Only another AccordionSnippetDataType8 can be equal. After that check, the property
        // comparisons use == on nullable values, so two nulls count as equal.
        if (other !is AccordionSnippetDataType8) return false

        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (subtitle2 != other.subtitle2) return false
        if (subtitle3 != other.subtitle3) return false
        if (leftImage != other.leftImage) return false
        if (clickAction != other.clickAction) return false
        if (expandCollapseConfig != other.expandCollapseConfig) return false
        if (secondaryClickActions != other.secondaryClickActions) return false
        if (leftIIcon != other.leftIIcon) return false
        if (bottomButton != other.bottomButton) return false
        if (rightButton != other.rightButton) return false
        if (spanLayoutConfig != other.spanLayoutConfig) return false
        if (bgColor != other.bgColor) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field adds 0, and each later field multiplies the running total by 31 with Int
        // overflow. For example, if every field is null except bgColor with hash 5, the result is
        // 5.
        var result = title?.hashCode() ?: 0
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + (subtitle2?.hashCode() ?: 0)
        result = 31 * result + (subtitle3?.hashCode() ?: 0)
        result = 31 * result + (leftImage?.hashCode() ?: 0)
        result = 31 * result + (clickAction?.hashCode() ?: 0)
        result = 31 * result + (expandCollapseConfig?.hashCode() ?: 0)
        result = 31 * result + (secondaryClickActions?.hashCode() ?: 0)
        result = 31 * result + (leftIIcon?.hashCode() ?: 0)
        result = 31 * result + (bottomButton?.hashCode() ?: 0)
        result = 31 * result + (rightButton?.hashCode() ?: 0)
        // Because spanLayoutConfig and bgColor are vars, reassigning either one changes the hash
        // of an instance already stored in a hash-based collection.
        result = 31 * result + (spanLayoutConfig?.hashCode() ?: 0)
        result = 31 * result + (bgColor?.hashCode() ?: 0)
        return result
    }
}
