package com.zomato.ui.lib.data

import com.zomato.ui.atomiclib.data.GradientColorData

/** Data that carries a gradient. */
interface GradientColorDataProvider {
    var gradientColorData: GradientColorData?
}
