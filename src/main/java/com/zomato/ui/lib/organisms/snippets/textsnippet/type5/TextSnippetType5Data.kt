/*
 * Holds the content of a type-5 text snippet: title, subtitle, left image, click action and a
 * background colour or gradient. Each field marked with @SerializedName and @Expose maps to the
 * JSON key named in it, while spacingConfiguration carries no serialization annotations.
 */
package com.zomato.ui.lib.organisms.snippets.textsnippet.type5

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.lib.data.SnippetDataBinder

/**
 * bgColor, gradientColorData and spacingConfiguration override inherited members and are var, so
 * they can change after construction. titleData and subtitle1Data have no default value and must
 * be passed when the object is built in code.
 */
data class TextSnippetType5Data(
    @SerializedName("title") @Expose val titleData: TextData?,
    @SerializedName("subtitle1") @Expose val subtitle1Data: TextData?,
    @SerializedName("bg_color") @Expose override var bgColor: ColorData? = null,
    @SerializedName("left_image") @Expose val leftImageData: ImageData? = null,
    @SerializedName("bg_gradient") @Expose override var gradientColorData: GradientColorData? = null,
    @SerializedName("click_action") @Expose val clickAction: ActionItemData? = null,
    override var spacingConfiguration: SpacingConfiguration? = null,
) : BaseSnippetData(), SpacingConfigurationHolder, ActionProvider, SnippetDataBinder
