/*
 * Holds the content of one image-and-text snippet as Gson parses it from JSON, with each field
 * bound to a snake_case key through @SerializedName and @Expose. Every constructor field is
 * nullable and defaults to null, so an absent key leaves its slot empty. The class implements a
 * set of holder and provider interfaces, so shared list and snippet code reads its image, text,
 * tags, actions, colours, span config and toggle button through those interfaces rather than
 * through this type. A few fields are var, so code can change them after parsing.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2_type1

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.RatingData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.data.interfaces.ActionItemProvider
import com.zomato.ui.atomiclib.data.interfaces.BgColorHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfig
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutProvider
import com.zomato.ui.lib.data.MultiTagData
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.data.listing.VerticalSubtitleListingData
import com.zomato.ui.lib.organisms.snippets.rescards.AnimationStateHolder
import com.zomato.ui.lib.organisms.snippets.rescards.MultiTagDataHolder
import com.zomato.ui.lib.organisms.snippets.rescards.ToggleButtonLookup
import com.zomato.ui.lib.organisms.snippets.rescards.VerticalSubtitlesHolder
import com.zomato.ui.lib.organisms.snippets.rescards.imagebottomcontainer.ImageTagBottomContainer

/**
 * Several Kotlin names differ from their JSON keys: "subtitle1" feeds subtitleData, "subtitle2"
 * feeds truncatedSubtitle, "tag" feeds topTag and "rating_snippets" feeds ratingData, so search by
 * key when tracing a server payload. spanLayoutConfig has neither annotation, so unlike the other
 * fields it is not tied to a snake_case JSON key. As a data class, its equals, hashCode, toString
 * and copy cover only these constructor fields.
 */
data class V2ImageTextSnippetDataType1(
    @SerializedName("image")
    @Expose
    override val imageData: ImageData? = null,

    @SerializedName("click_action")
    @Expose
    override val clickAction: ActionItemData? = null,

    @SerializedName("right_toggle_button")
    @Expose
    override val rightToggleButton: ToggleButtonData? = null,

    @SerializedName("top_right_toggle_button")
    @Expose
    val topRightToggleButton: ToggleButtonData? = null,

    @SerializedName("vertical_subtitles")
    @Expose
    override val verticalSubtitles: List<VerticalSubtitleListingData>? = null,

    @SerializedName("title")
    @Expose
    override val titleData: TextData? = null,

    @SerializedName("subtitle1")
    @Expose
    override val subtitleData: TextData? = null,

    @SerializedName("rating")
    @Expose
    val rating: RatingData? = null,

    @SerializedName("rating_snippets")
    @Expose
    val ratingData: List<RatingSnippetItemData>? = null,

    @SerializedName("bottom_rating_snippet")
    @Expose
    val bottomRatingData: RatingSnippetItemData? = null,

    @SerializedName("multi_tag")
    @Expose
    override val multiTagData: MultiTagData? = null,

    @SerializedName("top_left_tag")
    @Expose
    val topLeftTag: TagData? = null,

    @SerializedName("tag")
    @Expose
    val topTag: TagData? = null,

    @SerializedName("bottom_right_tag")
    @Expose
    val bottomRightTag: TagData? = null,

    @SerializedName("bottom_left_tag")
    @Expose
    val bottomLeftTag: TagData? = null,

    @SerializedName("bottom_left_image")
    @Expose
    val bottomLeftImage: ImageData? = null,

    @SerializedName("top_left_image")
    @Expose
    val topLeftImage: ImageData? = null,

    @SerializedName("no_of_items_horizontal")
    @Expose
    var noOfItemsHorizontal: Double? = null,

    @SerializedName("secondary_click_actions")
    @Expose
    override val secondaryClickActions: List<ActionItemData>? = null,

    override var spanLayoutConfig: SpanLayoutConfig? = null,

    @SerializedName("bg_color")
    @Expose
    override var bgColor: ColorData? = null,

    @SerializedName("image_tag_bottom_container")
    @Expose
    override val imageTagBottomContainer: ImageTagBottomContainer? = null,

    @SerializedName("bg_gradient")
    @Expose
    val bgGradient: GradientColorData? = null,

    @SerializedName("tag1")
    @Expose
    val tag1Data: TagData? = null,

    @SerializedName("subtitle2")
    @Expose
    val truncatedSubtitle: TextData? = null,

    @SerializedName("should_add_margin")
    @Expose
    val shouldAddMargin: Boolean? = null,

    @SerializedName("corner_radius")
    @Expose
    var cornerRadius: Int? = null

) : InteractiveBaseSnippetData(), UniversalRvData, BgColorHolder, ActionItemProvider, RvItemHelper,
    ActionProvider, SpanLayoutProvider, MultiTagDataHolder, VerticalSubtitlesHolder, ToggleButtonLookup,
    AnimationStateHolder {

    // Declared in the class body rather than the constructor, so it is left out of equals,
    // hashCode, copy and toString. A copy starts again at 0, and two snippets that differ only
    // here compare equal. It has no @Expose or @SerializedName, so it is not tied to a JSON key
    // like the constructor fields.
    override var currentAnimationState: Int = 0

    // The requested name is ignored; the right toggle button wins over the top-right one.
    override fun getToggleButton(name: String?): ToggleButtonData? = rightToggleButton ?: topRightToggleButton
}
