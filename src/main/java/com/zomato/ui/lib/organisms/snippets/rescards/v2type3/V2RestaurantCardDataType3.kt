/*
 * Describes one restaurant card snippet as plain data, most of it filled from JSON by Gson through
 * the @SerializedName keys, with a few members kept as on-screen state. The card implements many
 * small holder interfaces, so shared card-rendering code can read each part (title, tags,
 * subtitles, colors, toggle button, animation data) through a narrow type. Constructor members
 * with no @Expose or @SerializedName annotation, such as spanLayoutConfig, ratingSize,
 * baseAnimData and the pager fields, have no JSON key of their own. The two method bodies only
 * return a stored field or hand off to a shared span calculator.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type3

import com.application.zomato.R
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.RatingData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.BgColorProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.snippets.RatingDefaults
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import com.zomato.ui.atomiclib.snippets.SnippetDataInterface
import com.zomato.ui.atomiclib.utils.rv.data.CompletelyVisibleScrollListener
import com.zomato.ui.atomiclib.utils.rv.data.LifecycleStateListenerData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfig
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutProvider
import com.zomato.ui.lib.data.MultiTagData
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.data.listing.TextStripData
import com.zomato.ui.lib.data.listing.VerticalSubtitleListingData
import com.zomato.ui.lib.data.map.MapData
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvData
import com.zomato.ui.lib.organisms.snippets.media.MediaSnippetType1Data
import com.zomato.ui.lib.organisms.snippets.rescards.AnimationStateHolder
import com.zomato.ui.lib.organisms.snippets.rescards.HorizontalSubtitlesHolder
import com.zomato.ui.lib.organisms.snippets.rescards.ImageBottomRightTagHolder
import com.zomato.ui.lib.organisms.snippets.rescards.ImageTopLeftTagHolder
import com.zomato.ui.lib.organisms.snippets.rescards.ImageTopTagTextHolder
import com.zomato.ui.lib.organisms.snippets.rescards.MultiTagDataHolder
import com.zomato.ui.lib.organisms.snippets.rescards.ResBottomContainer
import com.zomato.ui.lib.organisms.snippets.rescards.ResCardDisplay
import com.zomato.ui.lib.organisms.snippets.rescards.ResCardExtras
import com.zomato.ui.lib.organisms.snippets.rescards.ResCardStyleData
import com.zomato.ui.lib.organisms.snippets.rescards.SeparatorColorHolder
import com.zomato.ui.lib.organisms.snippets.rescards.SubtitleSpacingHolder
import com.zomato.ui.lib.organisms.snippets.rescards.Subtitle2Holder
import com.zomato.ui.lib.organisms.snippets.rescards.TextStripHolder
import com.zomato.ui.lib.organisms.snippets.rescards.ToggleButtonLookup
import com.zomato.ui.lib.organisms.snippets.rescards.TitleImageHolder
import com.zomato.ui.lib.organisms.snippets.rescards.TopTagsHolder
import com.zomato.ui.lib.organisms.snippets.rescards.VerticalSubtitlesHolder
import com.zomato.ui.lib.organisms.snippets.rescards.ZResCardBaseData
import com.zomato.ui.lib.organisms.snippets.rescards.imagebottomcontainer.ImageTagBottomContainer
import com.zomato.ui.lib.organisms.snippets.rescards.viewswitcher.BaseAnimData
import com.zomato.ui.lib.organisms.snippets.rescards.viewswitcher.BaseAnimDataHolder

/**
 * Members declared var (bgColor, borderColor, circularIconData, bottomSeparator, id,
 * spanLayoutConfig and the pager and animation fields) can be reassigned after the card is built;
 * the rest are fixed. Every constructor member, mutable ones included, takes part in the generated
 * equals, hashCode and copy, so changing currentSelectedPage from 0 to 2, for example, makes the
 * card unequal to a copy taken before the change. verticalSubtitleSpacing and
 * defaultSubtitlePrefixImageSize default to Android dimension resource ids, not pixel values.
 * shouldDisableBottomResAnim defaults to false rather than null, and ratingSize to
 * RatingDefaults.DEFAULT_RATING_SIZE.
 */
data class V2RestaurantCardDataType3(
    @Expose
    @SerializedName("is_inactive")
    override val isInActive: Boolean? = null,

    @Expose
    @SerializedName("title")
    override val title: TextData? = null,

    @Expose
    @SerializedName("subtitle1")
    override val subtitle: TextData? = null,

    @Expose
    @SerializedName("subtitle2")
    override val subtitle2: TextData? = null,

    @Expose
    @SerializedName("subtitle3")
    override val subtitle3: TextData? = null,

    @Expose
    @SerializedName("image")
    override val imageData: ImageData? = null,

    @Expose
    @SerializedName("vertical_subtitles")
    override val verticalSubtitles: List<VerticalSubtitleListingData>? = null,

    @Expose
    @SerializedName("bottom_container_items")
    override val bottomImageSubtitle: List<ResBottomContainer>? = null,

    @Expose
    @SerializedName("top_right_tag")
    override val imageTopTagText: TagData? = null,

    @Expose
    @SerializedName("top_left_tag")
    override val imageTopLeftTag: TagData? = null,

    @Expose
    @SerializedName("top_container")
    val topContainer: TopContainer? = null,

    @Expose
    @SerializedName("bottom_right_tag")
    override val imageBottomRightTag: TagData? = null,

    @Expose
    @SerializedName("click_action")
    override val clickAction: ActionItemData? = null,

    override var spanLayoutConfig: SpanLayoutConfig? = null,

    @Expose
    @SerializedName("top_tags")
    override val topTags: List<TagData>? = null,

    @Expose
    @SerializedName("bottom_tags")
    override val bottomTags: List<TagData>? = null,

    @Expose
    @SerializedName("info_title")
    override val infoTitle: TextData? = null,

    @Expose
    @SerializedName("action_buttons")
    override val actionButtons: List<ButtonData>? = null,

    @Expose
    @SerializedName("map_data")
    override val mapData: MapData? = null,

    @Expose
    @SerializedName("rating_snippets")
    override val ratingSnippetItemData: List<RatingSnippetItemData>? = null,

    @Expose
    @SerializedName("multi_tag")
    override val multiTagData: MultiTagData? = null,

    @Expose
    @SerializedName("bg_color")
    override var bgColor: ColorData? = null,

    @Expose
    @SerializedName("border_color")
    override var borderColor: ColorData? = null,

    @Expose
    @SerializedName("separator_color")
    override val separatorColor: ColorData? = null,

    override val isAd: Boolean? = null,
    override val rating: RatingData? = null,
    override val rightBottomFeatureImage: ImageData? = null,

    @Expose
    @SerializedName("right_button")
    override val rightToggleButton: ToggleButtonData? = null,

    override var ratingSize: String = RatingDefaults.DEFAULT_RATING_SIZE,

    override var baseAnimData: BaseAnimData? = null,

    @Expose
    @SerializedName("text_strip")
    override val textStripData: TextStripData? = null,

    @Expose
    @SerializedName("image_tag_bottom_container")
    override val imageTagBottomContainer: ImageTagBottomContainer? = null,

    @Expose
    @SerializedName("media_carousel")
    val mediaCarousel: List<MediaSnippetType1Data>? = null,

    @Expose
    @SerializedName("should_disable_bottom_items_animation")
    override val shouldDisableBottomResAnim: Boolean? = false,

    @Expose
    @SerializedName("bottom_horizontal_subtitles")
    override val horizontalSubtitles: List<TextData>? = null,

    @Expose
    @SerializedName("highlight_label")
    val highlightedLabel: TextData? = null,

    @Expose
    @SerializedName("right_circular_icon")
    override var circularIconData: IconData? = null,

    @Expose
    @SerializedName("bottom_separator")
    var bottomSeparator: SnippetConfigSeparator? = null,

    @Expose
    @SerializedName("id")
    override var id: String? = null,

    @Expose
    @SerializedName("top_right_button")
    val topRightButton: ButtonData? = null,

    override var verticalSubtitleSpacing: Int = R.dimen.sushi_spacing_mini,

    override var defaultSubtitlePrefixImageSize: Int = R.dimen.dimen_16,

    override var currentSelectedPage: Int? = 0,

    override var nextSelectedPage: Int? = 0,

    override var pagerScrollState: Int? = null,

    override var carouselData: ZCarouselGalleryRvData? = null,

    override var enableScrolling: Boolean? = null,

    override var lastPageDependentDataPosition: Int? = null

) : BaseSnippetData(),
    ZResCardBaseData,
    VerticalSubtitlesHolder,
    ResCardStyleData,
    TitleImageHolder,
    ImageTopLeftTagHolder,
    ImageTopTagTextHolder,
    ImageBottomRightTagHolder,
    HorizontalSubtitlesHolder,
    BgColorProvider,
    SpanLayoutProvider,
    ResCardExtras,
    ResCardDisplay,
    TopTagsHolder,
    SnippetDataInterface,
    SubtitleSpacingHolder,
    LifecycleStateListenerData,
    CompletelyVisibleScrollListener,
    BaseAnimDataHolder,
    MultiTagDataHolder,
    Subtitle2Holder,
    SeparatorColorHolder,
    TextStripHolder,
    ToggleButtonLookup,
    AnimationStateHolder {

    // Declared in the class body rather than the constructor, so the data class leaves it out of
    // equals, hashCode, toString and copy. Two cards that differ only in this value compare equal,
    // and a copy starts again at 0 instead of carrying the value over.
    override var currentAnimationState: Int = 0

    // The key is ignored. getToggleButton("a") and getToggleButton(null) return the same object,
    // the single right_button value, which is null when the JSON has no such key.
    override fun getToggleButton(key: String?): ToggleButtonData? {
        // With only one toggle button on this card, no key check is needed to pick it.
        return rightToggleButton
    }

    // Passes this card and the grid's span count to the shared SpanLayoutProvider.SpanCalculator.
    // The card adds no span rule of its own, so any change to how many columns it takes belongs in
    // that calculator or in the card's spanLayoutConfig field.
    override fun getItemSpan(spanCount: Int): Int {
        // The calculator receives the whole card, so spanLayoutConfig needs no separate argument.
        // Because that field is mutable and unannotated, anything assigned to it before this call
        // is already in place when the span is worked out.
        return SpanLayoutProvider.SpanCalculator.adjustItemSpan(this, spanCount)
    }

}
