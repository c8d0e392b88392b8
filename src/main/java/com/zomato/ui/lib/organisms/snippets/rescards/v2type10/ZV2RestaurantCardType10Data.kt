/*
 * Builds the UI model for the type-10 restaurant card from its network model. The companion's
 * fromNetworkData copies the network fields into the constructor and then moves base tracking data
 * onto the new object. Fields it does not pass keep their constructor defaults, such as a null
 * title or the default rating size. The var fields can still be reassigned after the card is
 * built.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type10

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.RatingData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.snippets.AccessibilityVoiceOverData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.snippets.RatingDefaults
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.ui.atomiclib.snippets.SnippetDataInterface
import com.zomato.ui.atomiclib.utils.AccessibleData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.organisms.snippets.rescards.ZResCardBaseData

/**
 * The generated equals, hashCode, copy and toString cover only these constructor parameters. The
 * parameters marked override supply members required by BaseSnippetData and the listed interfaces.
 */
data class ZV2RestaurantCardType10Data(
    val labelsArray: List<TextData>? = null,
    val topContainer: TagData? = null,
    val rightIcon: ZIconData? = null,
    override val ratingSnippetItemData: List<RatingSnippetItemData>? = null,
    override val imageData: ImageData? = null,
    val bottomLeftImage: ImageData? = null,
    val bottomContainer: BottomContainerData? = null,
    var border: Border? = null,
    val cornerRadius: Int? = null,
    override var bgColor: ColorData? = null,
    var snippets: List<UniversalRvData>? = null,
    override val clickAction: ActionItemData? = null,
    var layoutConfigData: LayoutConfigData? = null,
    override var ratingSize: String = RatingDefaults.DEFAULT_RATING_SIZE,
    override val rightToggleButton: ToggleButtonData? = null,
    override val infoTitle: TextData? = null,
    override val isInActive: Boolean? = null,
    override val isAd: Boolean? = null,
    override val title: TextData? = null,
    override val subtitle: TextData? = null,
    override val rating: RatingData? = null,
    override val rightBottomFeatureImage: ImageData? = null,
    override var borderColor: ColorData? = null,
): BaseSnippetData(), UniversalRvData, ZResCardBaseData, SnippetDataInterface, AccessibleData {

    /** What a screen reader says for the card; kept out of equality like the other body fields. */
    override var contentDescription: AccessibilityVoiceOverData? = null

    companion object {
        /**
         * The network image field becomes imageData, and the right icon is converted through
         * ZIconData.create. Every other value passed here is handed over as it is, so the UI model
         * shares those objects with the network model.
         */
        fun fromNetworkData(networkData: V2RestaurantCardType10Data): ZV2RestaurantCardType10Data {
            val data= ZV2RestaurantCardType10Data(
                labelsArray = networkData.labelsArray,
                topContainer = networkData.topContainer,
                rightIcon = ZIconData.create(networkData.rightIcon),
                ratingSnippetItemData = networkData.ratingSnippetItemData,
                imageData = networkData.image,
                bottomLeftImage = networkData.bottomLeftImage,
                bottomContainer = networkData.bottomContainer,
                border = networkData.border,
                cornerRadius = networkData.cornerRadius,
                bgColor = networkData.bgColor,
                clickAction = networkData.clickAction,
                isInActive = networkData.isInActive,
                isAd = networkData.isAd
            )
            // This step needs the already built instance, so it runs after the constructor call
            // and before the card is returned.
            data.extractAndSaveBaseTrackingData(networkData)
            return data
        }
    }

}
