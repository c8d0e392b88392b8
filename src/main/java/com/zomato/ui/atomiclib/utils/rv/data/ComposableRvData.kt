package com.zomato.ui.atomiclib.utils.rv.data

import androidx.annotation.DimenRes
import com.zomato.ui.atomiclib.data.text.ZColorData

/**
 * A card that groups several rows ([items]) on one background: [bgColor] fills it, [borderColor]
 * draws its border [borderWidth] wide, its corners are rounded by [cornerRadius] (both dimension
 * resources), and [spacingConfiguration] spaces the card in the list.
 */
data class ComposableRvData(
    val items: List<UniversalRvData>,
    val bgColor: ZColorData?,
    val borderColor: ZColorData?,
    @DimenRes val borderWidth: Int,
    @DimenRes val cornerRadius: Int,
    override val spacingConfiguration: SpacingConfiguration? = null
) : UniversalRvData, SpacingConfigurationHolder
