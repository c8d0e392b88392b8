package com.zomato.ui.atomiclib.data.interfaces

import com.zomato.ui.atomiclib.data.GradientColorData

/** Data drawn on a gradient. */
interface GradientColorProvider {
    var gradientColorData: GradientColorData?
}
