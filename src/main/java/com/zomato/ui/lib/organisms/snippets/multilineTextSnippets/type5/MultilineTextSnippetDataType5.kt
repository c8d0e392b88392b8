/*
 * Describes a type-5 multi-line text snippet whose JSON keys ("title", "items",
 * "bottom_container", "bg_color", "border_color", the two top images and "gradient_top") are read
 * by Gson through @SerializedName. The renderer picks this class to bind rows, and the implemented
 * interfaces let shared list code read its spacing, card UI, layout config and background.
 */
package com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type5

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.config.LayoutConfigHolder
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.data.interfaces.HasTagData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingRvData
import com.zomato.ui.lib.data.interfaces.CardUIData
import com.zomato.ui.lib.data.interfaces.CardUIHolder
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type2.MultilineTextItemData

/**
 * Every parameter has a default, so Kotlin also emits a no-arg constructor; Gson can use it,
 * letting missing keys keep their null or fresh LayoutConfigData values. "bg_color" fills
 * cardBgColor, not the overridden bgColor, which has no JSON key. The var properties can be
 * changed after parsing, and data-class equality and copy cover all of them.
 */
data class MultilineTextSnippetDataType5(
    @SerializedName("title") @Expose override val titleData: TextData? = null,
    @SerializedName("items") @Expose val items: List<MultilineTextItemData>? = null,
    @SerializedName("bottom_container") @Expose val bottomContainer: MultilineBottomButtonsContainer? = null,
    @SerializedName("bg_color") @Expose var cardBgColor: ColorData? = null,
    @SerializedName("border_color") @Expose val cardBorderColor: ColorData? = null,
    @SerializedName("header_top_image")
    @Expose
    val imageTopData: ImageData? = null,
    @SerializedName("container_top_image")
    @Expose
    val imageDataTopContainer: ImageData? = null,
    @SerializedName("gradient_top") @Expose val gradientTop: GradientColorData? = null,
    override var spacingConfiguration: SpacingConfiguration? = null,
    override var cardUIData: CardUIData? = null,
    override var layoutConfigData: LayoutConfigData = LayoutConfigData(),
    override var bgColor: ColorData? = null,
    var betweenItemSpacing: Int? = null,
) :
    BaseSnippetData(), SpacingConfigurationHolder, HasTagData, UniversalRvData,
    SpacingRvData, CardUIHolder, LayoutConfigHolder, ActionProvider
