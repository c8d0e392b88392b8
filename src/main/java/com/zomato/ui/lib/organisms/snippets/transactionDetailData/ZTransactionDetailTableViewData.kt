/*
 * Holds a transaction detail table snippet: its rows plus card styling such as background, border,
 * corners, gradient and separator. The overridden fields meet the spacing, layout, card style,
 * list item and snapshot interfaces it implements.
 */
package com.zomato.ui.lib.organisms.snippets.transactionDetailData

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.config.LayoutConfigHolder
import com.zomato.ui.atomiclib.data.interfaces.SnapshotInclusionProvider
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.CardStyleProvider

data class ZTransactionDetailTableViewData(
    @Expose @SerializedName("bg_color") override val bgColor: ColorData? = null,
    @Expose @SerializedName("border_color") override val borderColor: ColorData? = null,
    @Expose @SerializedName("corners") override var cornerRadiusModel: CornerRadiusData? = null,
    @Expose @SerializedName("separator") val separatorData: SnippetConfigSeparator? = null,
    @Expose @SerializedName("items") val itemsList: List<ZTransactionDetailTableViewItemData>? = null,
    @Expose @SerializedName("gradient") override val gradientColorData: GradientColorData? = null,
    override var layoutConfigData: LayoutConfigData = LayoutConfigData(),
    override var spacingConfiguration: SpacingConfiguration? = null,
    override var shouldShowMargin: Boolean? = null,
    override var hasElevation: Boolean? = null,
    @Expose @SerializedName("corner_radius") override var cornerRadius: Int? = null,
    override var shouldIncludeInSnapshot: Boolean? = null
) : BaseSnippetData(), SpacingConfigurationHolder, LayoutConfigHolder, CardStyleProvider, UniversalRvData, SnapshotInclusionProvider
