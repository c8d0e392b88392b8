package com.zomato.ui.lib.data.ztextview

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import java.io.Serializable

/**
 * A text row: the styled text ([titleZData], or [title] to be styled), the text appearance and
 * colour attributes, and the paddings/gravity of the row in [layoutConfigData].
 */
data class ZTextViewItemData(
    var titleZData: ZTextData? = null,
    val title: TextData? = null,
    val textAppearance: Int = 0,
    val textColor: Int = 0,
    val id: String? = null,
    val clickAction: ActionItemData? = null,
    val bgColor: ColorData? = null,
    val maxLines: Int? = null,
    val minLines: Int? = null,
    val contentDescription: String? = null,
    var layoutConfigData: LayoutConfigData? = null
) : Serializable {

    /** The styled text of the row: the same value as [titleZData]. */
    var textData: ZTextData?
        get() = titleZData
        set(value) {
            titleZData = value
        }

    /** The row's text before styling: the same value as [title]. */
    val text: TextData?
        get() = title

    /** A row of the styled [text], laid out by [layoutConfigData]. */
    constructor(text: ZTextData?, layoutConfigData: LayoutConfigData?) :
        this(titleZData = text, layoutConfigData = layoutConfigData)

    /** A row of [titleZData] in [textColor], laid out by [layoutConfig]. */
    constructor(titleZData: ZTextData?, layoutConfig: LayoutConfigData?, textColor: Int) :
        this(titleZData = titleZData, textColor = textColor, layoutConfigData = layoutConfig)
}
