package com.zomato.ui.atomiclib.snippets

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * A separator row of a list, of [type] ("line", "line_end_to_end", "thick", "thick_v2_16", ...),
 * drawn in [color] or [gradient].
 */
open class SnippetConfigSeparatorType(
    val type: String? = null,
    var color: ColorData? = null,
    val gradient: GradientColorData? = null,
    var spacingConfiguration: SpacingConfiguration? = null,
    var bgColor: ColorData? = null
) : UniversalRvData {

    /** A separator of spacing type [topSpacing] in [separatorColor]. */
    constructor(topSpacing: String?, separatorColor: ColorData?) : this(type = topSpacing, color = separatorColor)

    var colorData: ColorData?
        get() = color
        set(value) {
            color = value
        }
}
