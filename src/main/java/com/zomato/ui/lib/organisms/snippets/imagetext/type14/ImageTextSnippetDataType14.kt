/*
 * Holds the data for one image-and-text snippet card, filled from JSON by Gson through the
 * serialized key on each annotated property. The class implements several card interfaces, so most
 * overriding properties feed shared res-card rendering code. The non-overriding properties (single
 * rating snippet, left and bottom images, tag, bottom separator) are specific to this snippet
 * type. The span configuration and the two subtitle-layout flags have no serialized key, so they
 * are not read from JSON and can be set after parsing.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type14

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.RatingData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfig
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutProvider
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.data.listing.VerticalSubtitleListingData
import com.zomato.ui.lib.organisms.snippets.rescards.HorizontalSubtitlesHolder
import com.zomato.ui.lib.organisms.snippets.rescards.VerticalSubtitlesHolder
import com.zomato.ui.lib.organisms.snippets.rescards.ZResCardBaseData
import com.zomato.ui.lib.organisms.snippets.rescards.imagebottomcontainer.ImageTagBottomContainer

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor,
 * and any key missing from the JSON keeps its default of null or false. JSON keys must match
 * exactly: "subtitle1" fills subtitle, the single "rating_snippet" fills ratingData while the list
 * "rating_snippets" fills ratingSnippetItemData, and "rightBottomFeatureImage" is camelCase. As a
 * data class, equals, hashCode and copy cover every constructor property, including the mutable
 * vars. Two cards with the same JSON therefore stop being equal once one card's multiline flag
 * changes.
 */
data class ImageTextSnippetDataType14(

    @SerializedName("is_inactive")
    @Expose
    override val isInActive: Boolean? = null,
    @SerializedName("is_ad")
    @Expose
    override val isAd: Boolean? = null,
    @SerializedName("title")
    @Expose
    override val title: TextData? = null,
    @SerializedName("subtitle1")
    @Expose
    override val subtitle: TextData? = null,
    @SerializedName("image")
    @Expose
    override val imageData: ImageData? = null,
    @SerializedName("rating_snippet")
    @Expose
    val ratingData: RatingSnippetItemData? = null,
    @SerializedName("left_image")
    @Expose
    val leftImageData: ImageData? = null,
    @SerializedName("rightBottomFeatureImage")
    @Expose
    override val rightBottomFeatureImage: ImageData? = null,
    @SerializedName("rating")
    @Expose
    override val rating: RatingData? = null,
    @SerializedName("click_action")
    @Expose
    override val clickAction: ActionItemData?= null,
    @SerializedName("info_title")
    @Expose
    override val infoTitle: TextData? = null,
    @SerializedName("vertical_subtitles")
    @Expose
    override val verticalSubtitles: List<VerticalSubtitleListingData>? = null,
    @SerializedName("horizontal_subtitles")
    @Expose
    override val horizontalSubtitles: List<TextData>? = null,
    override var spanLayoutConfig: SpanLayoutConfig? = null,
    @SerializedName("tag")
    @Expose
    var tag: TagData? = null,
    @SerializedName("bg_color")
    @Expose
    override var bgColor: ColorData? = null,
    @SerializedName("border_color")
    @Expose
    override var borderColor: ColorData? = null,
    @SerializedName("bottom_separator")
    @Expose
    val bottomSeparator: SnippetConfigSeparator? = null,
    @SerializedName("rating_snippets")
    @Expose
    override val ratingSnippetItemData: List<RatingSnippetItemData>? = null,
    @SerializedName("image_tag_bottom_container")
    @Expose
    override val imageTagBottomContainer: ImageTagBottomContainer? = null,
    @SerializedName("bottom_image")
    @Expose
    val bottomImageData: ImageData? = null,
    @SerializedName("right_toggle_button")
    @Expose
    override val rightToggleButton: ToggleButtonData? = null,
    var isFirstHorizontalSubtitleMultiline: Boolean = false,
    var isHorizontalSubtitlesInMultiLine: Boolean = false

) : BaseSnippetData(),
    ZResCardBaseData,
    VerticalSubtitlesHolder,
    RvItemHelper,
    ActionProvider,
    SpanLayoutProvider,
    HorizontalSubtitlesHolder
