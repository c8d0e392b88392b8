package com.zomato.ui.atomiclib.data

import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/** A tooltip a screen shows next to a view: its texts, image, icon, button and colour. */
data class TooltipViewData(
    val titleData: TextData? = null,
    val image: ImageData? = null,
    val iconData: IconData? = null,
    val rightButton: ButtonData? = null,
    val bgColor: ColorData? = null
) : Serializable {
    /** Same as [titleData]. */
    val title: TextData?
        get() = titleData
}
