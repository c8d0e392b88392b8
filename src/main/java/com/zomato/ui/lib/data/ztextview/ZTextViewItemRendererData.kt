package com.zomato.ui.lib.data.ztextview

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.lib.utils.rv.data.ZTriangleData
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
    open val sideType: Int? = null
) : UniversalRvData, SpacingConfigurationHolder {

    /** The shape drawn behind the row (a triangle under a rail title), if any. */
    var shapeRenderData: ZTriangleData? = null

    /** A row of [config] in the default style. */
    constructor(config: ZTextViewItemData) : this(textViewItemData = config, type = 0)

    /** A row of [titleTextData] (an empty row when null) on [bgColor]. */
    constructor(titleTextData: ZTextViewItemData?, bgColor: ColorData?) :
        this(textViewItemData = titleTextData ?: ZTextViewItemData(), bgColor = bgColor)

    /** A row of [zTextViewItemData] cut to [maxLines] lines on [bgColor], with [shapeRenderData] behind it. */
    constructor(zTextViewItemData: ZTextViewItemData, bgColor: ZColorData?, maxLines: Int, shapeRenderData: ZTriangleData?) :
        this(textViewItemData = zTextViewItemData.copy(maxLines = maxLines), bgColor = bgColor?.colorData) {
        this.shapeRenderData = shapeRenderData
    }
}
