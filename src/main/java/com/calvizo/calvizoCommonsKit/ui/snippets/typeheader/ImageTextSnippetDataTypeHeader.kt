/*
 * Describes one list header parsed from JSON by Gson: an image, a title, two subtitle texts and a
 * right-side icon, button and offer text, plus click actions, span layout, background colour and
 * identification data. Every field is nullable and defaults to null, so a key missing from the
 * payload leaves that part absent. The overriding properties supply these values to the snippet,
 * list-item and action types it extends.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typeheader

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfig
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutProvider
import com.zomato.ui.atomiclib.data.IdentificationData
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider

/**
 * As a data class, equals, hashCode and copy cover all twelve constructor properties, including
 * the three mutable ones, so reassigning spanLayoutConfig, bgColor or identificationData changes
 * how the instance compares.
 */
data class ImageTextSnippetDataTypeHeader(
   @SerializedName("image")
   @Expose
   val imageData: ImageData? = null,
   @SerializedName("title")
   @Expose
   val titleData: TextData? = null,
   @SerializedName("left_underlined_subtitle")
   @Expose
   val leftUnderlinedSubtitleData: TextData? = null,
   @SerializedName("subtitle")
   @Expose
   val subtitleData: TextData? = null,
   @SerializedName("right_icon")
   @Expose
   val rightIconData: IconData? = null,
   @SerializedName("right_button")
   @Expose
   val rightButtonData: ButtonData? = null,
   @SerializedName("right_offer_text")
   @Expose
   val rightOfferTextData: TextData? = null,

   @SerializedName("click_action")
   @Expose
   override val clickAction: ActionItemData? = null,
   @SerializedName("secondary_click_actions")
   @Expose
   override val secondaryClickActions: List<ActionItemData>? = null,
   @SerializedName("span_layout_config")
   @Expose
   override var spanLayoutConfig: SpanLayoutConfig? = null,

   @SerializedName("bg_color")
   @Expose
   override var bgColor: ColorData? = null,
   @SerializedName("identification_data")
   @Expose
   override var identificationData: IdentificationData? = null
) : InteractiveBaseSnippetData(), UniversalRvData, RvItemHelper, ActionProvider, SpanLayoutProvider
