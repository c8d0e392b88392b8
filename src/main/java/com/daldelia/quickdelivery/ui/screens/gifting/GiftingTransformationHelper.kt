/*
 * Builds the UI data objects for the gifting screens: colour tokens, a crystal card, the Done
 * footer button and text form fields. The Done footer, built by createDoneButtonSnippet, is the
 * one GiftingMessageBottomSheet switches between greyColor and greenColor. Every builder is a pure
 * factory that creates new data objects on each call and keeps no state between calls.
 */
package com.daldelia.quickdelivery.ui.screens.gifting

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IdentificationData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.TextSizeData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.lib.data.textfield.TextFieldData
import com.zomato.ui.lib.organisms.snippets.crystal.type1.CrystalSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.type43.ImageTextSnippetDataType43

object GiftingTransformationHelper {

    /**
     * Colour tokens given as a colour name and shade, resolved by the UI library.
     */
    val greenColor: ColorData =
        ColorData("green", "700")

    val greyColor: ColorData =
        ColorData("grey", "400")

    val whiteColor: ColorData =
        ColorData("white", "700")

    val darkWhiteColor: ColorData =
        ColorData("white", "900")

    fun createCrystalSnippet(
        title: String?,
        subtitle: String?,
        footerText: String?,
        imageUrl: String?,
        actionUrl: String?,
        identificationId: String?,
        buttonText: String?,
    ): CrystalSnippetDataType1 {
        // A card button exists only when buttonText is non-null, so passing null gives a card with
        // no button.
        var buttonData: ButtonData? = null
        if (buttonText != null) {
            buttonData =
                ButtonData().apply {
                    text = buttonText
                    type = "text"
                    size = "medium"
                    // The card and its button share the same actionUrl, so both lead to the same
                    // action.
                    clickAction = ActionItemData(actionType = actionUrl)
                }
        }

        return CrystalSnippetDataType1(
            imageData = ImageData(imageBaseUrl = imageUrl),
            title = TextData(text = title),
            subtitle1 = TextData(text = subtitle),
            actionItemData = ActionItemData(
                actionType = actionUrl
            ),
            bottomStrip = TextData(text = footerText),
            button = buttonData
        ).apply {
            // Only the id is supplied; the second identification value is always null.
            identificationData = IdentificationData(
                identificationId,
                null
            )
        }
    }

    fun createDoneButtonSnippet(
        text: String?,
        backgroundColor: ColorData
    ): ImageTextSnippetDataType43 {
        // The button shows white semibold text over the given background colour, inside a
        // darkWhiteColor container.
        return ImageTextSnippetDataType43(
            button2 = ButtonData().apply {
                size = "large"
                type = "solid"
                this.text = text
                bgColor = backgroundColor
                font = TextSizeData(fontType = "semibold", size = "400")
                color = whiteColor
            },
            bgColor = darkWhiteColor,
            spacingConfiguration =
                object : SpacingConfiguration {
                    // Each spacing is a getter, so the bottom value is looked up from resources on
                    // every read rather than once.
                    override val topSpacing: Int get() {
                        return 0
                    }

                    override val bottomSpacing: Int get() {
                        // Only the bottom edge is padded, by the qd_margin_12 dimension, and the
                        // other three sides are 0.
                        return ResourceHelper.getDimensionPixelSize(R.dimen.qd_margin_12)
                    }

                    override val rightSpacing: Int get() {
                        return 0
                    }

                    override val leftSpacing: Int get() {
                        return 0
                    }
                }
        )
    }

    fun createTextField(
        title: String?,
        maxLength: Int?,
        hint: String?,
        id: String?,
        description: String?
    ): TextFieldData {
        // Each string is wrapped in TextData even when it is null; a null maxLength is passed
        // through unchanged as maxChars.
        return TextFieldData(
            fieldTitle = TextData(text = title),
            placeHolder = TextData(text = hint),
            bottomText = TextData(text = description),
            maxChars = maxLength,
            id = id,
        )
    }
}
