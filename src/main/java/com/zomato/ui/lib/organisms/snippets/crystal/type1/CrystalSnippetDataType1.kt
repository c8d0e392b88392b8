/*
 * Holds the data for one snippet card, filled by Gson from the JSON keys named in each
 * @SerializedName. Every property is nullable or has a default, so a key missing from the JSON
 * leaves its property null, or a fresh LayoutConfigData for layoutConfigData. The properties
 * without annotations (layoutConfigData, cardUIData, border) are not read from any JSON key here
 * and are meant to be set in code after parsing. The class also implements several list-item and
 * interaction interfaces, so the same object can be passed to code that reads click actions,
 * layout config, card UI data or background colours. The secondary constructor builds a smaller
 * card in code by mapping its arguments onto the primary one.
 */
package com.zomato.ui.lib.organisms.snippets.crystal.type1

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.RatingData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.config.LayoutConfigDataProvider
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper
import com.zomato.ui.lib.data.SnippetDataBinder
import com.zomato.ui.lib.data.interfaces.CardUIData
import com.zomato.ui.lib.data.interfaces.CardUIHolder
import com.zomato.ui.lib.organisms.snippets.orderhistory.type2.OrderHistoryType2RatingContainer
import com.zomato.ui.lib.utils.rv.data.TextSnippetType1Data

/**
 * As a data class, equals, hashCode and copy use every primary-constructor property, including the
 * var ones such as ratingSnippet, bgColor, bottomRating and gradientColorData, so changing one
 * after construction changes how the object compares and hashes. In the secondary constructor, a
 * null bottomStrip leaves footerData null, while a text T becomes TextSnippetType1Data(titleData =
 * T). Every property that constructor does not pass keeps its default.
 */
public data class CrystalSnippetDataType1(
    @Expose @SerializedName("left_image")
    val leftImage: ImageData? = null,
    @Expose @SerializedName("right_image")
    val rightImage: ImageData? = null,
    @Expose @SerializedName("title")
    val title: TextData? = null,
    @Expose @SerializedName("subtitle1")
    val subtitle1: TextData? = null,
    @Expose @SerializedName("subtitle1_tag")
    val subtitle1Tag: TagData? = null,
    @Expose @SerializedName("subtitle2")
    val subtitle2: TextData? = null,
    @Expose @SerializedName("subtitle3")
    val subtitle3: TextData? = null,
    @Expose @SerializedName("rating_container")
    val ratingContainer: OrderHistoryType2RatingContainer? = null,
    @Expose @SerializedName("rating_snippet")
    var ratingSnippet: RatingSnippetItemData? = null,
    @Expose @SerializedName("tag")
    val tagData: TagData? = null,
    @Expose @SerializedName("right_button")
    val rightButton: ButtonData? = null,
    @Expose @SerializedName("right_icon")
    val rightIconData: IconData? = null,
    @Expose @SerializedName("bottom_button")
    val bottomButton: ButtonData? = null,
    @Expose @SerializedName("click_action")
    override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("footer_data")
    val footerData: TextSnippetType1Data? = null,
    @Expose @SerializedName("bg_color")
    override var bgColor: ColorData? = null,
    @Expose @SerializedName("bg_gradient")
    val bgGradient: GradientColorData? = null,
    @Expose @SerializedName("border_color")
    val borderColor: ColorData? = null,
    @Expose @SerializedName("bottom_rating")
    var bottomRating: RatingData? = null,
    @Expose @SerializedName("secondary_click_actions")
    override val secondaryClickActions: List<ActionItemData>? = null,
    override var layoutConfigData: LayoutConfigData = LayoutConfigData(),
    override var cardUIData: CardUIData? = null,
    @Expose @SerializedName("gradient")
    override var gradientColorData: GradientColorData? = null,
    override var border: Border? = null
) : InteractiveBaseSnippetData(), UniversalRvData, RvItemHelper, ActionProvider, LayoutConfigDataProvider, CardUIHolder, SnippetDataBinder {

    /**
     * A card built in code: [imageData] on the left, [title] and [subtitle1], a [bottomStrip] text
     * in the footer, the [button] at the bottom and [actionItemData] run on a tap.
     */
    constructor(
        imageData: ImageData?,
        title: TextData?,
        subtitle1: TextData?,
        actionItemData: ActionItemData?,
        bottomStrip: TextData?,
        button: ButtonData?
    ) : this(
        leftImage = imageData,
        title = title,
        subtitle1 = subtitle1,
        clickAction = actionItemData,
        footerData = bottomStrip?.let { TextSnippetType1Data(titleData = it) },
        bottomButton = button
    )
}
