package com.zomato.ui.atomiclib.data.zbutton

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import java.io.Serializable

/**
 * A full-width button row: its size in layout params ([width], [height]: -1 match parent,
 * -2 wrap content), kind [type] ("solid", "outline", "text"), texts, icons, colours, the text
 * style [textType] and whether the title sits at the start; it carries the tracking of the
 * button it was built from.
 */
data class ZButtonItemData(
    val id: String? = null,
    val width: Int = -1,
    val height: Int = -2,
    val type: String? = null,
    val size: String? = null,
    val title: TextData? = null,
    val subtitle: TextData? = null,
    val suffixIcon: IconData? = null,
    val clickAction: ActionItemData? = null,
    val prefixIcon: IconData? = null,
    val color: ColorData? = null,
    val borderColor: ColorData? = null,
    val bgColor: ColorData? = null,
    val gradientColorData: GradientColorData? = null,
    val textType: Int = 0,
    val leftAlignedTitle: Boolean = false,
    val layoutConfigData: LayoutConfigData? = null,
    val identifier: ZButtonItemDataIdentifier? = null
) : BaseTrackingData(), Serializable {
    /** Same as [clickAction]. */
    val action: ActionItemData?
        get() = clickAction
}
