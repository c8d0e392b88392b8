package com.zomato.ui.lib.organisms.snippets.rescards.v2type3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.RatingData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.snippets.AccessibilityVoiceOverData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvData
import com.zomato.ui.lib.organisms.snippets.media.MediaSnippetType1Data
import com.zomato.ui.lib.organisms.snippets.rescards.ResCardDisplay
import com.zomato.ui.lib.organisms.snippets.rescards.ZResCardBaseData

/**
 * A v2 type 3 restaurant card whose image is a carousel ([mediaCarousel], or [imageData] alone). The JSON keys are those of the other v2
 * type 3 card; the paging fields are view state and never come from JSON.
 */
data class ZV2ResCardData3(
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
    @SerializedName("image")
    override val imageData: ImageData? = null,

    @Expose
    @SerializedName("click_action")
    override val clickAction: ActionItemData? = null,

    @Expose
    @SerializedName("info_title")
    override val infoTitle: TextData? = null,

    @Expose
    @SerializedName("rating_snippets")
    override val ratingSnippetItemData: List<RatingSnippetItemData>? = null,

    @Expose
    @SerializedName("right_button")
    override val rightToggleButton: ToggleButtonData? = null,

    @Expose
    @SerializedName("bg_color")
    override var bgColor: ColorData? = null,

    @Expose
    @SerializedName("border_color")
    override var borderColor: ColorData? = null,

    @Expose
    @SerializedName("media_carousel")
    val mediaCarousel: List<MediaSnippetType1Data>? = null,

    @Expose
    @SerializedName("accessibility_info")
    val contentDescription: AccessibilityVoiceOverData? = null,

    override val isAd: Boolean? = null,
    override val rating: RatingData? = null,
    override val rightBottomFeatureImage: ImageData? = null,

    override var carouselData: ZCarouselGalleryRvData? = null,
    override var currentSelectedPage: Int? = 0,
    override var nextSelectedPage: Int? = 0,
    override var pagerScrollState: Int? = null,
    override var enableScrolling: Boolean? = null,
    override var lastPageDependentDataPosition: Int? = null
) : BaseSnippetData(), ZResCardBaseData, ResCardDisplay
