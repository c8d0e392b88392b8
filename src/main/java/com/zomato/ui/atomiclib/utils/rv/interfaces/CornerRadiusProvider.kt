package com.zomato.ui.atomiclib.utils.rv.interfaces

import com.zomato.ui.atomiclib.data.CornerRadiusData

/**
 * Extends RadiusProvider, so implementers also supply topRadius and bottomRadius. The corners
 * the server sent, when it sent any, are [cornerRadiusData].
 */
interface CornerRadiusProvider : RadiusProvider {
    val cornerRadiusData: CornerRadiusData?
        get() = null
}
