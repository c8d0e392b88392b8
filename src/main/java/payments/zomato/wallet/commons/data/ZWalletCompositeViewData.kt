/*
 * Describes a composite wallet snippet that Gson builds from JSON: background, border, corner,
 * separator and gradient styling, plus a list of rows, each a ZWalletCompositeViewItemData.
 * Implementing UniversalRvData lets the snippet sit in a recycler-view list. The holder interfaces
 * let shared code read and change its spacing, layout and background.
 */
package payments.zomato.wallet.commons.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.config.LayoutConfigDataHolder
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.SnippetBackgroundDataProvider

/**
 * Only the six annotated properties map to payload keys such as "items" and "corners". The last
 * five carry no annotation and are not tied to those keys. Because they are vars, layout config,
 * spacing, margin, elevation and corner radius can be set in code after parsing.
 */
data class ZWalletCompositeViewData(
    @Expose
    @SerializedName("bg_color")
    override val bgColor: ColorData? = null,
    @Expose
    @SerializedName("border_color")
    override val borderColor: ColorData? = null,
    @Expose
    @SerializedName("corners")
    override var cornerRadiusModel: CornerRadiusData? = null,
    @Expose
    @SerializedName("separator")
    val separatorData: SnippetConfigSeparator? = null,
    @Expose
    @SerializedName("items")
    val itemsList: List<ZWalletCompositeViewItemData>? = null,
    @Expose
    @SerializedName("gradient")
    override val gradientColorData: GradientColorData? = null,
    override var layoutConfigData: LayoutConfigData = LayoutConfigData(),
    override var spacingConfiguration: SpacingConfiguration? = null,
    override var shouldShowMargin: Boolean? = null,
    override var hasElevation: Boolean? = null,
    override var cornerRadius: Int? = null
) : UniversalRvData, SpacingConfigurationHolder, LayoutConfigDataHolder, SnippetBackgroundDataProvider
