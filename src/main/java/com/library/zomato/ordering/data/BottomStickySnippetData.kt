/*
 * Holds a screen element's content as nullable Kotlin properties that Gson fills from JSON through
 * each @SerializedName key, so any key absent from the payload leaves its property null. Four of
 * the properties override members of the extended class or implemented interfaces, letting code
 * written against those types read the id, the checkbox, the voice-over data and the radio filter
 * data straight from this object.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.checkbox.CheckBoxData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.AccessibilityVoiceOverData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.AccessibleData
import com.zomato.ui.lib.data.checkbox.CheckBoxDataProvider
import com.zomato.ui.lib.data.checkbox.RadioSnippetDataProvider
import java.io.Serializable

/**
 * Several JSON keys differ from their property names: "left_icon2" fills subtitle3LeftIcon,
 * "subtitle3_checkbox" fills checkBoxData, "accessibility_info" fills contentDescription and
 * "filter_data" fills radioSnippetData, so renaming a property must keep its key. clickAction is
 * the only var, so it can be replaced after parsing, while every other field stays fixed. Because
 * this is a data class, equals and copy cover only these constructor properties.
 */
data class BottomStickySnippetData(
    @Expose @SerializedName("id") override val id: String? = null,
    @Expose @SerializedName("left_icon") val leftIcon: IconData? = null,
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("subtitle1") val subtitle1: TextData? = null,
    @Expose @SerializedName("subtitle2") val subtitle2: TextData? = null,
    @Expose @SerializedName("subtitle3") val subtitle3: TextData? = null,
    @Expose @SerializedName("subtitle4") val subtitle4: TextData? = null,
    @Expose @SerializedName("right_button") val rightButton: ButtonData? = null,
    @Expose @SerializedName("click_action") var clickAction: ActionItemData? = null,
    @Expose @SerializedName("left_image") val leftImage: ImageData? = null,
    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
    @Expose @SerializedName("subtitle3_checkbox") override val checkBoxData: CheckBoxData? = null,
    @Expose @SerializedName("left_icon2") val subtitle3LeftIcon: IconData? = null,
    @Expose @SerializedName("bottom_button") val bottomButton: ButtonData? = null,
    @Expose @SerializedName("separator") val separator: SnippetConfigSeparator? = null,
    @Expose @SerializedName("separator_2") val separator2: SnippetConfigSeparator? = null,
    @Expose @SerializedName("bottom_container") val bottomContainer: BottomContainer? = null,
    @Expose @SerializedName("accessibility_info") override val contentDescription: AccessibilityVoiceOverData? = null,
    @Expose @SerializedName("bottom_button_2") val bottomButton2: ButtonData? = null,
    @Expose @SerializedName("filter_data") override val radioSnippetData: FilterRadioSnippetData? = null
) : BaseTrackingData(), CheckBoxDataProvider, AccessibleData, RadioSnippetDataProvider {

    // The optional nested block read from "bottom_container", holding a title, background and
    // border colours and a start image. Each of these is null when its key is missing.
    data class BottomContainer(
        @Expose @SerializedName("title") val title: TextData? = null,
        @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
        @Expose @SerializedName("border_color") val borderColor: ColorData? = null,
        @Expose @SerializedName("start_image") val startImage: ImageData? = null) : Serializable
}
