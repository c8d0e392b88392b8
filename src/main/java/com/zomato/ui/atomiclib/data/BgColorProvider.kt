package com.zomato.ui.atomiclib.data

/** Data whose snippet is drawn on [bgColor]. */
interface BgColorProvider {
    var bgColor: ColorData?
}
