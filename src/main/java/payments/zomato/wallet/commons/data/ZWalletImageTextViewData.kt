/*
 * Holds one wallet list item that shows a top image above a title and two subtitles, read from
 * JSON by Gson. The item is handed to list code through the UniversalRvData type and the holder
 * interfaces, which expose its image, texts, spacing and layout settings.
 */
package payments.zomato.wallet.commons.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.config.LayoutConfigHolder
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ActionItemProvider
import com.zomato.ui.atomiclib.data.interfaces.BgColorHolder
import com.zomato.ui.atomiclib.data.interfaces.GradientColorDataHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Only the four content fields carry JSON names and Expose. Spacing, layout config and the
 * optional image width and height are mutable, so callers can set them after parsing. Every
 * parameter has a default, so Kotlin emits a no-argument constructor and layoutConfigData starts
 * as a fresh LayoutConfigData rather than null.
 */
data class ZWalletImageTextViewData(
    @SerializedName("top_image")@Expose override val imageData: ImageData? = null,
    @SerializedName("title")@Expose override val titleData: TextData? = null,
    @SerializedName("subtitle1")@Expose override val subtitleData: TextData? = null,
    @SerializedName("subtitle2")@Expose override val subtitle2Data: TextData? = null,
    override var spacingConfiguration: SpacingConfiguration? = null,
    override var layoutConfigData: LayoutConfigData = LayoutConfigData(),
    var imageWidth: Int? = null,
    var imageHeight: Int? = null,
) : UniversalRvData, ActionItemProvider, BgColorHolder, GradientColorDataHolder, SpacingConfigurationHolder, LayoutConfigHolder
