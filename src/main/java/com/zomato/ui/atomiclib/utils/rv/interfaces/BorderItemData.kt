package com.zomato.ui.atomiclib.utils.rv.interfaces

import com.zomato.ui.atomiclib.data.image.Border

/** A list item drawn with the [border] a border decoration reads. */
interface BorderItemData {
    val border: Border?
}
