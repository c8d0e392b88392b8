/*
 * Describes one restaurant card as an immutable Gson-parsed model: each JSON key is bound to a
 * constructor property through @SerializedName and @Expose. The properties fill the contracts of
 * the card interfaces it implements, so shared card code can read them without knowing this type.
 * Because every constructor parameter has a default, Kotlin emits a no-argument constructor, so
 * absent keys leave false or null instead of failing. The view class below hands an instance to
 * its helper for binding, and list layout asks it for its column span through getItemSpan.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.type1

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.RatingData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfig
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutProvider
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.data.listing.VerticalSubtitleListingData
import com.zomato.ui.lib.data.map.MapData
import com.zomato.ui.lib.organisms.snippets.rescards.HorizontalSubtitlesHolder
import com.zomato.ui.lib.organisms.snippets.rescards.ImageTopTagTextHolder
import com.zomato.ui.lib.organisms.snippets.rescards.VerticalSubtitlesHolder
import com.zomato.ui.lib.organisms.snippets.rescards.ZResCardBaseData
import com.zomato.ui.lib.organisms.snippets.rescards.ZResCardExtrasProvider
import com.zomato.ui.lib.organisms.snippets.rescards.ZResCardSecondaryActionProvider

/**
 * Fields marked override satisfy the implemented interfaces, while rightImageData, cardTagData and
 * mapData belong to this class alone. The rating property also accepts the key "tag" through
 * alternate, so a payload with either key fills it, and if both appear Gson keeps the one it reads
 * last. spanLayoutConfig has no serialization annotations and, like bgColor and borderColor, is a
 * var, so it can be set after parsing.
 */
data class SimpleRestaurantCardType1(
    @SerializedName("is_inactive")
    @Expose
    override val isInActive: Boolean = false,

    @SerializedName("is_ad")
    @Expose
    override val isAd: Boolean = false,

    @SerializedName("title")
    @Expose
    override val title: TextData? = null,

    @SerializedName("subtitle")
    @Expose
    override val subtitle: TextData? = null,

    @SerializedName("image")
    @Expose
    override val imageData: ImageData? = null,

    @SerializedName("right_image")
    @Expose
    val rightImageData: ImageData? = null,

    @SerializedName("rightBottomFeatureImage")
    @Expose
    override val rightBottomFeatureImage: ImageData? = null,

    @SerializedName("horizontal_subtitles")
    @Expose
    override val horizontalSubtitles: List<TextData?>?= null,

    @SerializedName("vertical_subtitles")
    @Expose
    override val verticalSubtitles: List<VerticalSubtitleListingData>?= null,

    @SerializedName(value= "rating", alternate= ["tag"])
    @Expose
    override val rating: RatingData? = null,

    @SerializedName("bottom_subtitle")
    @Expose
    override val bottomSubtitle: TextData? = null,

    @SerializedName("top_tag")
    @Expose
    override val imageTopTagText: TagData? = null,

    @SerializedName("click_action")
    @Expose
    override val clickAction: ActionItemData? = null,

    override var spanLayoutConfig: SpanLayoutConfig? = null,

    @SerializedName("bg_color")
    @Expose
    override var bgColor: ColorData? = null,

    @SerializedName("border_color")
    @Expose
    override var borderColor: ColorData? = null,

    @SerializedName("action_buttons")
    @Expose
    override val actionButtons: List<ButtonData>?= null,

    @SerializedName("info_title")
    @Expose
    override val infoTitle: TextData? = null,

    @SerializedName("bottom_tag")
    @Expose
    val cardTagData: TagData? = null,

    @SerializedName("map_data")
    @Expose
    val mapData: MapData? = null,

    @SerializedName("right_toggle_button")
    @Expose
    override val rightToggleButton: ToggleButtonData? = null,

    @SerializedName("rating_snippets")
    @Expose
    override val ratingSnippetItemData: List<RatingSnippetItemData>? = null
): BaseSnippetData(), ZResCardBaseData, HorizontalSubtitlesHolder, VerticalSubtitlesHolder,
    ZResCardExtrasProvider, ImageTopTagTextHolder, SpanLayoutProvider, ZResCardSecondaryActionProvider {

    // Delegates to the shared SpanCalculator, passing this card together with totalSpan, and
    // returns whatever adjustItemSpan gives for them.
    override fun getItemSpan(totalSpan: Int): Int =
        SpanLayoutProvider.SpanCalculator.adjustItemSpan(this, totalSpan)
}
