package com.zomato.ui.atomiclib.utils.rv.interfaces

import com.zomato.ui.atomiclib.data.CornerRadiusData

/**
 * Extends RadiusProvider, so implementers also supply topRadius and bottomRadius.
 */
interface CornerRadiusProvider : RadiusProvider {
    val cornerRadiusData: CornerRadiusData
}
