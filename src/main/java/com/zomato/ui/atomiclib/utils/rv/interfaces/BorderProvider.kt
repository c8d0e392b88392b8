package com.zomato.ui.atomiclib.utils.rv.interfaces

import com.zomato.ui.atomiclib.data.image.Border

/** Data whose card is drawn with a [border]. */
interface BorderProvider {
    var border: Border?
}
