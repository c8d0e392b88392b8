/*
 * Extends the base type-40 image-text snippet data with a background image, a gradient and
 * spacing, so a trivia coupon can be used as a snippet binder and spacing holder.
 */
package com.zomato.gamification.trivia.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.lib.data.SnippetDataBinder
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type40.V2ImageTextSnippetDataType40

/**
 * Only bgImage has a JSON name; gradientColorData and spacingConfiguration are mutable overrides
 * of interface properties, settable after construction.
 */
data class TriviaCouponSnippetType1Data(
    @SerializedName("bg_image") @Expose val bgImage: ImageData?,
    override var gradientColorData: GradientColorData?,
    override var spacingConfiguration: SpacingConfiguration?,
) : V2ImageTextSnippetDataType40(), SnippetDataBinder, SpacingConfigurationHolder
