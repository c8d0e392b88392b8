package com.zomato.ui.lib.data.ztextview

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * List item that renders [textViewItemData] as one text row, on [bgColor] when given. [type]
 * tells the renderer which text style the row uses; [extraOffset] and [sideType] tune the spacing
 * around it.
 */
open class ZTextViewItemRendererData(
    val textViewItemData: ZTextViewItemData,
    val type: Int? = 0,
    open var bgColor: ColorData? = null,
    override var spacingConfiguration: SpacingConfiguration? = null,
    open var isInactive: Boolean = false,
    val extraOffset: Int = Int.MIN_VALUE,
    val sideType: Int? = null
) : UniversalRvData, SpacingConfigurationHolder
