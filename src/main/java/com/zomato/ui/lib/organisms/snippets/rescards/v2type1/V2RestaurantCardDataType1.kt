/*
 * Holds the data for one restaurant card snippet, read from JSON through Gson, where each field
 * marked @SerializedName takes its value from the named key, such as "is_inactive" or
 * "rating_snippets". Every field is nullable or has a default, so a payload that leaves out any
 * key still builds a card. The class adds one behaviour of its own: it reports its grid span by
 * handing itself to the shared span calculator. The many interfaces it implements let card and
 * list code read the same instance through narrower views.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type1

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
import com.zomato.ui.atomiclib.snippets.RatingDefaults
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.ui.atomiclib.snippets.SnippetDataInterface
import com.zomato.ui.atomiclib.utils.rv.data.CompletelyVisibleScrollListener
import com.zomato.ui.atomiclib.utils.rv.data.LifecycleStateListenerData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfig
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutProvider
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.data.listing.VerticalSubtitleListingData
import com.zomato.ui.lib.data.map.MapData
import com.zomato.ui.lib.organisms.snippets.rescards.EditionKycEventObserver
import com.zomato.ui.lib.organisms.snippets.rescards.ImageTopTagTextHolder
import com.zomato.ui.lib.organisms.snippets.rescards.ResBottomContainer
import com.zomato.ui.lib.organisms.snippets.rescards.ResCardDataInterface
import com.zomato.ui.lib.organisms.snippets.rescards.ResCardStyleData
import com.zomato.ui.lib.organisms.snippets.rescards.TopTagsHolder
import com.zomato.ui.lib.organisms.snippets.rescards.VerticalSubtitlesHolder
import com.zomato.ui.lib.organisms.snippets.rescards.ZResCardBaseData
import com.zomato.ui.lib.organisms.snippets.rescards.viewswitcher.BaseAnimData
import com.zomato.ui.lib.organisms.snippets.rescards.viewswitcher.BaseAnimDataHolder

data class V2RestaurantCardDataType1(
    @Expose
    @SerializedName("is_inactive")
    override val isInActive: Boolean? = null,
    @Expose
    @SerializedName("title")
    override val title: TextData? = null,
    @Expose
    @SerializedName("subtitle")
    override val subtitle: TextData? = null,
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
    val mapData: MapData? = null,
    @Expose
    @SerializedName("rating_snippets")
    override val ratingSnippetItemData: List<RatingSnippetItemData>? = null,
    @Expose
    @SerializedName("bg_color")
    override var bgColor: ColorData? = null,
    @Expose
    @SerializedName("border_color")
    override var borderColor: ColorData? = null,
    override val isAd: Boolean? = null,
    override val rating: RatingData? = null,
    override val rightBottomFeatureImage: ImageData? = null,
    @Expose
    @SerializedName("right_button")
    override val rightToggleButton: ToggleButtonData? = null,
    override var ratingSize: String = RatingDefaults.defaultRatingSize,
    override var baseAnimData: BaseAnimData? = null
) : BaseSnippetData(), ZResCardBaseData, VerticalSubtitlesHolder, ResCardStyleData,
    ImageTopTagTextHolder, SpanLayoutProvider, ResCardDataInterface, EditionKycEventObserver,
    TopTagsHolder, SnippetDataInterface, LifecycleStateListenerData, CompletelyVisibleScrollListener,
    BaseAnimDataHolder {

    // Returns how many grid columns this card takes up for the given orientation.
    override fun getItemSpan(orientation: Int): Int {
        // Passes this card and the orientation to the shared calculator, so every
        // SpanLayoutProvider works out its span in the same way.
        return SpanLayoutProvider.SpanCalculator.adjustItemSpan(this, orientation)
    }

}
