/*
 * Turns a network payload of type V2ImageTextSnippetDataType16 into a snippet model that recycler
 * list code can display and query. The Factory's fromNetworkData copies most fields as they are.
 * It wraps image fields with ZImageData.create and text fields with ZTextData.create, which gets
 * an integer first argument and, for some fields, a colour resource. It then sets visibleCards and
 * tracking data on the new object. The interface overrides fix the animation and state-list
 * behaviour and expose the single toggle button.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type16

import com.application.zomato.R
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.stepper.StepperData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.snippets.RatingDefaults
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.ui.atomiclib.snippets.SnippetDataInterface
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper
import com.zomato.ui.lib.data.MultiTagData
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.data.listing.VerticalSubtitleListingData
import com.zomato.ui.lib.organisms.snippets.rescards.AnimationStateHolder
import com.zomato.ui.lib.organisms.snippets.rescards.ToggleButtonLookup
import com.zomato.ui.lib.organisms.snippets.rescards.VerticalSubtitlesHolder
import com.zomato.ui.lib.organisms.snippets.rescards.v2type3.TopContainer

/**
 * Unlike the fields before it, verticalSubtitles through infoContainer have no defaults, so every
 * caller must pass them. Int.MIN_VALUE is the default for subTitleLineCount and
 * maxContainerHeight, and 0 is the default for titleLineCount. The topContainer and
 * bottomContainer fields share one container type.
 */
data class ZV2ImageTextSnippetDataType16(
        val imageData: ZImageData? = null,
        val titleData: ZTextData? = null,
        val subtitleData: ZTextData? = null,
        val multiTagData: MultiTagData? = null,
        val bottomContainer: ZV2ImageTextSnippetType16BottomContainerData? = null,
        val topContainer: ZV2ImageTextSnippetType16BottomContainerData? = null,
        val stepper: StepperData? = null,
        val subtitle2: ZTextData? = null,
        val subtitle3: ZTextData? = null,
        val subtitle4: ZTextData? = null,
        val subtitle5: ZTextData? = null,
        val actionItemData: ActionItemData? = null,
        val subtitleImageData: ZImageData? = null,
        val cornerRadius: Int? = null,
        override val verticalSubtitles: List<VerticalSubtitleListingData>?,
        override val rightToggleButton: ToggleButtonData?,
        val bottomLeftImage: ImageData?,
        val bottomRightTag: TagData?,
        val ratingData: List<RatingSnippetItemData>?,
        val topLeftImages: List<ImageData>?,
        val infoContainer: TopContainer?,
        val subTitleLineCount: Int = Int.MIN_VALUE,
        override var ratingSize: String = RatingDefaults.DEFAULT_RATING_SIZE,
        val maxContainerHeight: Int = Int.MIN_VALUE,
        val titleLineCount: Int = 0,
        val topInfoContainer: TopContainer? = null) : BaseSnippetData(), UniversalRvData, RvItemHelper,
    VerticalSubtitlesHolder, SnippetDataInterface, AnimationStateHolder, ToggleButtonLookup {

    // This always returns true, whatever the data holds.
    override fun shouldAddScaleAnimation(): Boolean {
        return true
    }

    // This always returns false, so the override choice does not depend on the data.
    override fun shouldOverrideStateListProtocol(): Boolean {
        return false
    }

    // This property is declared in the body, not the constructor, so the generated equals,
    // hashCode and copy ignore it. A copy starts again at 0.
    override var currentAnimationState: Int = 0

    // The id is ignored, so any id, null included, returns rightToggleButton. That is null when
    // the network data had no toggle button.
    override fun getToggleButton(id: String?) = rightToggleButton

    companion object Factory {
        /**
         * Null nested network values stay null. For example, a null networkData.imageData gives
         * imageData = null through let. subtitleImageData is read from the prefixImage of the
         * network subtitleData, so a missing network subtitle also makes it null.
         * subTitleLineCount is filled from the network field subTitleExtraLineCount.
         */
        fun fromNetworkData(networkData: V2ImageTextSnippetDataType16): ZV2ImageTextSnippetDataType16 {
            // ratingSize is not passed, so the built object keeps
            // RatingDefaults.DEFAULT_RATING_SIZE until something assigns the var.
            return ZV2ImageTextSnippetDataType16(
                imageData = networkData.imageData?.let { ZImageData.create(it) },
                titleData = ZTextData.create(24, networkData.titleData),
                subtitleData = ZTextData.create(22, networkData.subtitleData,
                    textColorRes = R.color.sushi_grey_700),
                multiTagData = networkData.multiTagData,
                bottomContainer = ZV2ImageTextSnippetType16BottomContainerData.fromNetworkData(networkData.bottomContainer),
                topContainer = ZV2ImageTextSnippetType16BottomContainerData.fromNetworkData(networkData.topContainer),
                stepper = networkData.stepper,
                subtitle2 = ZTextData.create(43, networkData.subtitle2),
                subtitle3 = ZTextData.create(1, networkData.subtitle3),
                subtitle4 = ZTextData.create(45, networkData.subtitle4,
                    textColorRes = R.color.sushi_color_white),
                subtitle5 = ZTextData.create(22, networkData.subtitle5,
                    textColorRes = R.color.sushi_color_white),
                actionItemData = networkData.actionItemData,
                subtitleImageData = networkData.subtitleData?.prefixImage?.let { ZImageData.create(it) },
                cornerRadius = networkData.cornerRadius,
                verticalSubtitles = networkData.verticalSubtitles,
                rightToggleButton = networkData.rightToggleButton,
                bottomRightTag = networkData.bottomRightTag,
                ratingData = networkData.ratingData,
                topLeftImages = networkData.topLeftImages,
                infoContainer = networkData.infoContainer,
                subTitleLineCount = networkData.subTitleExtraLineCount,
                maxContainerHeight = networkData.maxContainerHeight,
                bottomLeftImage = networkData.bottomLeftImage,
                titleLineCount = networkData.titleLineCount,
                topInfoContainer = networkData.topInfoContainer).apply {
                // visibleCards is not a constructor parameter, so it is set inside apply on the
                // newly built instance before the factory returns it.
                this.visibleCards = networkData.visibleCards
                // This runs on the finished instance and receives the whole network object, so the
                // tracking data is taken from the payload and not from the converted fields.
                extractAndSaveBaseTrackingData(networkData)
            }
        }
    }
}
