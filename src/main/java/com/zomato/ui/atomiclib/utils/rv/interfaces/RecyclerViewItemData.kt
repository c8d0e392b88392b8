package com.zomato.ui.atomiclib.utils.rv.interfaces

import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.image.Border

/** Data of a list item drawn with an icon and a border around its card. */
interface RecyclerViewItemData {
    val iconData: IconData?
    var border: Border?
}
