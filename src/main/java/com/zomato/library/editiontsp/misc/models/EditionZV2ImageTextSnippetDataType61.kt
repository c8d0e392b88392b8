/*
 * Builds a Type61 snippet from an existing ZV2ImageTextSnippetDataType61 by passing its id, text,
 * image, button and styling fields to the superclass constructor. It adds a nullable
 * location-capture flag for edition use.
 */
package com.zomato.library.editiontsp.misc.models

import com.zomato.ui.lib.organisms.snippets.imagetext.v2type61.ZV2ImageTextSnippetDataType61

/** A wrapper class for [ZV2ImageTextSnippetDataType61] with some additional info for edition.*/

class EditionZV2ImageTextSnippetDataType61(
    shouldCaptureLocation: Boolean? = null,
    consumerSnippetData: ZV2ImageTextSnippetDataType61
) : ZV2ImageTextSnippetDataType61(
    consumerSnippetData.id,
    consumerSnippetData.bgColor,
    consumerSnippetData.borderColor,
    consumerSnippetData.cornerRadiusModel,
    consumerSnippetData.hasElevation,
    consumerSnippetData.tagTitle,
    consumerSnippetData.tagSubTitle,
    consumerSnippetData.image,
    consumerSnippetData.titleData,
    consumerSnippetData.subtitleData,
    consumerSnippetData.buttonData,
    consumerSnippetData.cornerRadius,
    consumerSnippetData.shouldShowMargin,
    consumerSnippetData.spacingConfiguration
) {
    companion object

    var shouldCaptureLocation: Boolean? = null

    /**
     * Runs after the null initializer on shouldCaptureLocation, so a passed flag is kept; omitting
     * the argument leaves it null.
     */
    init{
        this.shouldCaptureLocation = shouldCaptureLocation
    }

}
