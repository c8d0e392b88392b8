package com.zomato.ui.atomiclib.utils.rv.interfaces

/** An item whose background has rounded bottom corners of [bottomRadius]. */
interface BottomRadiusProvider {
    val bottomRadius: Float?
}
