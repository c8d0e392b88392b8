/*
 * Holds the display data for one image-and-text card and builds it from its network model.
 * fromNetworkData is the usual entry point: it wraps each raw text field in ZTextData with a fixed
 * size and colour, copies the remaining fields across, then sets the inherited visibility and
 * tracking state. The secondary constructor serves callers that build a card in code from an
 * image, title and subtitle only.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type30

import com.application.zomato.R
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.IdentificationData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper
import com.zomato.ui.lib.data.interfaces.CardUIData
import com.zomato.ui.lib.data.interfaces.CardUIHolder
import com.zomato.ui.lib.organisms.snippets.helper.CornerType

/**
 * Several properties are vars so callers can adjust styling after construction. Because this is a
 * data class, equals and hashCode read every constructor property, so changing a var also changes
 * how the instance compares.
 */
data class ZV2ImageTextSnippetDataType30(
    val image: ImageData?,
    val title: ZTextData?,
    val subtitle: ZTextData?,
    val subtitle2: ZTextData?,
    val subtitle3: ZTextData?,
    val button: ButtonData?,
    val bottomSeparator: SnippetConfigSeparator? = null,
    var bgColor: ColorData? = null,
    var borderColor: ColorData? = null,
    override val clickAction: ActionItemData?,
    var layoutConfigData: LayoutConfigData? = null,
    var identificationData: IdentificationData? = null,
    var cornerType: CornerType = CornerType.ROUNDED,
    var cornerRadius: Float? = null,
    override var spacingConfiguration: SpacingConfiguration? = null,
    var isImageRounded: Boolean = true,
    override val secondaryClickActions: List<ActionItemData>? = null,
    val gradientColorData: GradientColorData? = null,
    override var cardUIData: CardUIData? = null,
) : InteractiveBaseSnippetData(), UniversalRvData, RvItemHelper, SpacingConfigurationHolder,
    CardUIHolder {

    /**
     * A snippet built on the device from an image, a title and a subtitle only: no second or third
     * subtitle and no button, laid out with [layoutConfig], running [clickAction] when tapped.
     */
    constructor(
        imageData: ImageData?,
        titleData: ZTextData?,
        subtitleData: ZTextData?,
        layoutConfig: LayoutConfigData? = null,
        clickAction: ActionItemData? = null
    ) : this(
        image = imageData,
        title = titleData,
        subtitle = subtitleData,
        subtitle2 = null,
        subtitle3 = null,
        button = null,
        clickAction = clickAction,
        layoutConfigData = layoutConfig
    )

    // visibleCards is inherited from BaseSnippetData.

    companion object {

        // Fields the network model does not carry keep their defaults here: layoutConfigData,
        // spacingConfiguration and cornerRadius stay null, cornerType stays ROUNDED, and
        // isImageRounded stays true.
        fun fromNetworkData(networkData: V2ImageTextSnippetDataType30): ZV2ImageTextSnippetDataType30 {

            // Inside run, unqualified names such as imageData and button resolve to networkData's
            // members.
            return networkData
                .run {
                    // The first five arguments are positional and follow the primary constructor's
                    // order: image, title, subtitle, subtitle2, subtitle3.
                    ZV2ImageTextSnippetDataType30(
                        imageData,
                        titleData.run {
                            // A plain run, unlike ?.run, runs even when titleData is null, so
                            // create always receives the field as it is. Title and subtitle3 share
                            // the largest style, size 35 in grey 900.
                            ZTextData.create(
                                textSize = 35,
                                data = this,
                                colorId = R.color.sushi_grey_900
                            )
                        },
                        subtitleData.run {
                            // The subtitle uses size 14 in grey 500, one step below the title.
                            ZTextData.create(
                                textSize = 14,
                                data = this,
                                colorId = R.color.sushi_grey_500
                            )
                        },
                        subtitle2Data.run {
                            // Subtitle2 is the smallest text at size 11, in the same grey 500 as
                            // the subtitle.
                            ZTextData.create(
                                textSize = 11,
                                data = this,
                                colorId = R.color.sushi_grey_500
                            )
                        },
                        subtitle3Data.run {
                            // Subtitle3 is styled like the title (35, grey 900), so it reads as a
                            // second headline rather than supporting text.
                            ZTextData.create(
                                textSize = 35,
                                data = this,
                                colorId = R.color.sushi_grey_900
                            )
                        },
                        button = button,
                        bottomSeparator = bottomSeparator,
                        bgColor = bgColor,
                        borderColor = borderColor,
                        clickAction = clickAction,
                        identificationData = identificationData,
                        secondaryClickActions = secondaryClickActions,
                        gradientColorData = gradientColorData,
                        cardUIData = cardUIData
                    ).apply {
                        // visibleCards is not a constructor parameter, so it can only be copied
                        // after the object exists.
                        visibleCards = networkData.visibleCards
                        // Hands the whole network object to the inherited extractor, so the
                        // tracking data it carries stays with the built snippet.
                        extractAndSaveBaseTrackingData(networkData)
                    }
                }
        }
    }
}
