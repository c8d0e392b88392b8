/*
 * Holds the server-driven setup for a multiline text snippet row in a recycler list: container
 * styling (background, border, corners, gradient), a separator, and a list of item rows. Gson
 * fills the annotated fields from their snake_case JSON keys, and every field defaults to null, so
 * a missing key leaves that field null. MultilineTextSnippetType4ViewRenderer is keyed to this
 * class.
 */
package com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type4

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.ContainerStyleHolder

/**
 * The spacing, margin, elevation and cornerRadius fields carry no serialization annotations and
 * are vars, so they can be assigned after parsing. cornerRadiusModel is also a var.
 */
data class MultilineTextSnippetType4Data(
    @SerializedName("bg_color") @Expose override val bgColor: ColorData? = null,
    @SerializedName("border_color") @Expose override val borderColor: ColorData? = null,
    @SerializedName("corners") @Expose override var cornerRadiusModel: CornerRadiusData? = null,
    @SerializedName("separator") @Expose val separatorData: SnippetConfigSeparator? = null,
    @SerializedName("items") @Expose val itemsList: List<MultilineTextSnippetType4ItemData>? = null,
    @SerializedName("gradient") @Expose override val gradientColorData: GradientColorData? = null,
    override var spacingConfiguration: SpacingConfiguration? = null,
    override var shouldShowMargin: Boolean? = null,
    override var hasElevation: Boolean? = null,
    override var cornerRadius: Int? = null
) : UniversalRvData,
    SpacingConfigurationHolder,
    ContainerStyleHolder
