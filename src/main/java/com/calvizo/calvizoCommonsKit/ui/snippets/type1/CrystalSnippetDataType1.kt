/*
 * Holds the content of one list snippet, filled from JSON by Gson: each annotated property takes
 * its value from the snake_case key named in its SerializedName. The class has no behaviour of its
 * own; it only supplies the properties its supertypes declare, so that the list and action code
 * can read click actions, colours, layout config and card UI from it.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.type1

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.RatingData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.config.LayoutConfigProvider
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper
import com.zomato.ui.lib.data.interfaces.CardUIData
import com.zomato.ui.lib.data.interfaces.CardUIHolder
import com.zomato.ui.lib.utils.rv.data.TextSnippetType1Data

/**
 * Every parameter has a default, so a missing JSON key leaves that property null, or a fresh
 * LayoutConfigData for layoutConfigData. layoutConfigData and cardUIData carry no Expose or
 * SerializedName, so a Gson built with excludeFieldsWithoutExposeAnnotation skips them when
 * parsing. The var properties (ratingSnippet, bgColor, bottomRating, layoutConfigData, cardUIData)
 * can be reassigned after parsing.
 */
data class CrystalSnippetDataType1(
    @SerializedName("left_image") @Expose val leftImage: ImageData? = null,
    @SerializedName("title") @Expose val title: TextData? = null,
    @SerializedName("subtitle1") @Expose val subtitle1: TextData? = null,
    @SerializedName("subtitle1_tag") @Expose val subtitle1Tag: TagData? = null,
    @SerializedName("subtitle2") @Expose val subtitle2: TextData? = null,
    @SerializedName("subtitle3") @Expose val subtitle3: TextData? = null,
    @SerializedName("rating_snippet") @Expose var ratingSnippet: RatingSnippetItemData? = null,
    @SerializedName("tag") @Expose val tagData: TagData? = null,
    @SerializedName("right_button") @Expose val rightButton: ButtonData? = null,
    @SerializedName("bottom_button") @Expose val bottomButton: ButtonData? = null,
    @SerializedName("click_action") @Expose override val clickAction: ActionItemData? = null,
    @SerializedName("footer_data") @Expose val footerData: TextSnippetType1Data? = null,
    @SerializedName("bg_color") @Expose override var bgColor: ColorData? = null,
    @SerializedName("border_color") @Expose val borderColor: ColorData? = null,
    @SerializedName("bottom_rating") @Expose var bottomRating: RatingData? = null,
    @SerializedName("secondary_click_actions")
    @Expose
    override val secondaryClickActions: List<ActionItemData>? = null,
    override var layoutConfigData: LayoutConfigData = LayoutConfigData(),
    override var cardUIData: CardUIData? = null
) : InteractiveBaseSnippetData(),
    UniversalRvData,
    RvItemHelper,
    ActionProvider,
    LayoutConfigProvider,
    CardUIHolder
