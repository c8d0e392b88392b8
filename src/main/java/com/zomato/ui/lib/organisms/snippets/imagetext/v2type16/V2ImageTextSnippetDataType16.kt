/*
 * Holds the data for one image-and-text snippet card, which Gson fills from JSON keys named by
 * each field's SerializedName and Expose annotations. The fields that override interface members
 * let shared list and card code read the image, title, subtitle, tags, vertical subtitles and
 * toggle button without knowing this concrete type. The three mutable counters at the end carry no
 * JSON annotations and are meant to be set while the card is laid out.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type16

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ActionItemProvider
import com.zomato.ui.atomiclib.data.interfaces.BgColorHolder
import com.zomato.ui.atomiclib.data.stepper.StepperData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper
import com.zomato.ui.lib.data.MultiTagData
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.data.listing.VerticalSubtitleListingData
import com.zomato.ui.lib.organisms.snippets.rescards.AnimationStateHolder
import com.zomato.ui.lib.organisms.snippets.rescards.MultiTagDataHolder
import com.zomato.ui.lib.organisms.snippets.rescards.ToggleButtonLookup
import com.zomato.ui.lib.organisms.snippets.rescards.VerticalSubtitlesHolder
import com.zomato.ui.lib.organisms.snippets.rescards.v2type3.TopContainer

/**
 * Every JSON-backed field is nullable and defaults to null, so a missing key leaves it null rather
 * than failing. subTitleExtraLineCount and maxContainerHeight start at Int.MIN_VALUE, which no
 * real line count or pixel height takes, so callers can tell an unset value from a computed one.
 * Because these vars are constructor parameters, they count in the data class equals, hashCode and
 * copy, so setting them changes how two otherwise equal items compare.
 */
data class V2ImageTextSnippetDataType16(
    @SerializedName("image") @Expose override val imageData: ImageData? =null,
    @SerializedName("title") @Expose override val titleData: TextData? = null,
    @SerializedName("subtitle") @Expose override val subtitleData: TextData? = null,
    @SerializedName("multi_tag") @Expose override val multiTagData: MultiTagData? = null,
    @SerializedName("bottom_container") @Expose val bottomContainer: V2ImageTextSnippetType16BottomContainerData? = null,
    @SerializedName("top_container") @Expose val topContainer: V2ImageTextSnippetType16BottomContainerData? = null,
    @SerializedName("stepper") @Expose val stepper: StepperData? = null,
    @SerializedName("subtitle2") @Expose val subtitle2: TextData? = null,
    @SerializedName("subtitle3") @Expose val subtitle3: TextData? = null,
    @SerializedName("subtitle4") @Expose val subtitle4: TextData? = null,
    @SerializedName("subtitle5") @Expose val subtitle5: TextData? = null,
    @SerializedName("click_action") @Expose val actionItemData: ActionItemData? = null,
    @SerializedName("corner_radius") @Expose val cornerRadius: Int? = null,
    @SerializedName("vertical_subtitles") @Expose override val verticalSubtitles: List<VerticalSubtitleListingData>? = null,
    @SerializedName("right_toggle_button") @Expose override val rightToggleButton: ToggleButtonData? = null,
    @SerializedName("bottom_right_tag") @Expose val bottomRightTag: TagData? = null,
    @SerializedName("bottom_left_image") @Expose val bottomLeftImage: ImageData? = null,
    @SerializedName("rating_snippets") @Expose val ratingData : List<RatingSnippetItemData>? = null,
    @SerializedName("top_left_images") @Expose val topLeftImages: List<ImageData>? = null,
    @SerializedName("info_container") @Expose val infoContainer: TopContainer? = null,
    @SerializedName("top_info_container") @Expose val topInfoContainer: TopContainer? = null,
    var subTitleExtraLineCount: Int = Int.MIN_VALUE,
    var maxContainerHeight: Int = Int.MIN_VALUE,
    var titleLineCount: Int = 0
) : BaseSnippetData(), UniversalRvData, RvItemHelper, BgColorHolder, ActionItemProvider, MultiTagDataHolder,
    VerticalSubtitlesHolder,
    AnimationStateHolder,
    ToggleButtonLookup {

    // Declared in the body, not the constructor, so it is left out of the generated equals,
    // hashCode, copy and toString. A copy therefore starts again at 0 instead of keeping the
    // current state.
    override var currentAnimationState: Int = 0
    // The key is ignored, so any key, including null, returns the same rightToggleButton, or null
    // when the JSON had no right_toggle_button.
    override fun getToggleButton(key: String?): ToggleButtonData? {
        return rightToggleButton
    }
}
