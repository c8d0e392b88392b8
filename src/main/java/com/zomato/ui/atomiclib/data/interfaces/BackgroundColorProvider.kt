package com.zomato.ui.atomiclib.data.interfaces

import com.zomato.ui.atomiclib.data.ColorData

/** Data whose snippet is drawn on [bgColor]. */
interface BackgroundColorProvider {
    var bgColor: ColorData?
}
