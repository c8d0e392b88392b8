/*
 * Builds a Type55 snippet from an existing ZV2ImageTextSnippetDataType55 by passing its image,
 * text, button, styling and click-action fields to the superclass constructor. It then attaches an
 * edition-specific bottom button that is kept apart from the inherited bottomButton.
 */
package com.zomato.library.editiontsp.misc.models

import com.zomato.ui.lib.organisms.snippets.imagetext.v2type55.ZV2ImageTextSnippetDataType55

/** A wrapper class for [ZV2ImageTextSnippetDataType55] with some additional info for edition.*/

class EditionZV2ImageTextSnippetDataType55(
    editionBottomButton: EditionButtonData? = null,
    consumerSnippetData: ZV2ImageTextSnippetDataType55
) : ZV2ImageTextSnippetDataType55(
    consumerSnippetData.image,
    consumerSnippetData.title,
    consumerSnippetData.subTitle,
    consumerSnippetData.rightButton,
    consumerSnippetData.bottomSeparator,
    consumerSnippetData.bottomText,
    consumerSnippetData.bottomButton,
    consumerSnippetData.bgColor,
    consumerSnippetData.borderColor,
    consumerSnippetData.cornerRadiusModel,
    consumerSnippetData.shouldShowMargin,
    consumerSnippetData.hasElevation,
    consumerSnippetData.cornerRadius,
    consumerSnippetData.spacingConfiguration,
    clickAction = consumerSnippetData.clickAction,
    secondaryClickActions = consumerSnippetData.secondaryClickActions
) {
    /**
     * Left empty; having a companion lets extension functions be declared on
     * EditionZV2ImageTextSnippetDataType55.Companion.
     */
    companion object

    var editionBottomButton: EditionButtonData? = null

    /**
     * Runs after the null initializer above, so the property ends up holding the constructor
     * argument.
     */
    init{
        this.editionBottomButton = editionBottomButton
    }
}
