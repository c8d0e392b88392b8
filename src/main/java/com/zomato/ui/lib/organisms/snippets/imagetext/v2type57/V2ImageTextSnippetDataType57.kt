/*
 * Holds the parsed content of one image-and-text card: title, subtitle, top-right toggle button,
 * rating, a list of carousel media, bottom container items, click action, top-left tag, colors and
 * image. Constructor values marked with serialized names are read from the matching JSON keys. The
 * properties declared in the class body hold carousel and pager state that can change after
 * parsing.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type57

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.RatingData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.ui.atomiclib.utils.rv.data.CompletelyVisibleScrollListener
import com.zomato.ui.atomiclib.utils.rv.data.LifecycleStateListenerData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvData
import com.zomato.ui.lib.organisms.snippets.media.MediaSnippetType1Data
import com.zomato.ui.lib.organisms.snippets.rescards.ResBottomContainer
import com.zomato.ui.lib.organisms.snippets.rescards.ResCardStyleData
import com.zomato.ui.lib.organisms.snippets.rescards.RightToggleButtonHolder
import com.zomato.ui.lib.organisms.snippets.rescards.ZResCardBaseData
import com.zomato.ui.lib.organisms.snippets.rescards.viewswitcher.BaseAnimData
import com.zomato.ui.lib.organisms.snippets.rescards.viewswitcher.BaseAnimDataHolder

/**
 * Overridden constructor properties fill the members that the implemented interfaces declare. The
 * var ones (bgColor, borderColor, baseAnimData) can be reassigned after parsing. Only constructor
 * properties take part in the generated equals, hashCode, copy and toString.
 */
data class V2ImageTextSnippetDataType57(
    @SerializedName("title") @Expose override val title: TextData? = null,
    @SerializedName("subtitle") @Expose override val subtitle: TextData? = null,
    @SerializedName("top_right_toggle_button") @Expose override val rightToggleButton: ToggleButtonData? = null,
    @SerializedName("rating_snippet") @Expose val ratingData: RatingSnippetItemData? = null,
    @SerializedName("media_carousel") @Expose val mediaCarousel: List<MediaSnippetType1Data>? = null,
    @SerializedName("bottom_container_items") @Expose override val bottomImageSubtitle:List<ResBottomContainer>? = null,
    @SerializedName("click_action") @Expose override val clickAction: ActionItemData? = null,
    @SerializedName("top_left_tag") @Expose val topLeftTag: TagData? = null,
    @SerializedName("info_title") @Expose override val infoTitle: TextData? = null,
    @SerializedName("is_inactive") @Expose override val isInActive: Boolean? = null,
    override val isAd: Boolean? = null,
    override val rating: RatingData? = null,
    override val rightBottomFeatureImage: ImageData? = null,
    override val ratingSnippetItemData: List<RatingSnippetItemData>? = null,
    @SerializedName("bg_color") @Expose override var bgColor: ColorData? = null,
    @SerializedName("border_color") @Expose override var borderColor: ColorData? = null,
    @SerializedName("image") @Expose override val imageData:ImageData? = null,
    override var baseAnimData: BaseAnimData? = null
) : BaseSnippetData(), RvItemHelper, RightToggleButtonHolder, UniversalRvData, ZResCardBaseData, ResCardStyleData, BaseAnimDataHolder, LifecycleStateListenerData, CompletelyVisibleScrollListener {
    // Declared in the body, so copy() does not carry it over and equals ignores it.
    var carouselData: ZCarouselGalleryRvData? = null
    // Stays null until a scroll state is stored, so null means no state has been recorded yet.
    var pagerScrollState: Int? = null
    // Starts at 0, the first page of the carousel.
    var currentSelectedPage: Int? = 0
    // Also starts at 0, so current and next page are equal until one changes.
    var nextSelectedPage: Int? = 0
    // Defaults to true, so scrolling is on unless it is set to false.
    var enableScrolling: Boolean = true
}
