package com.zomato.crystal.util

/**
 * Process-wide state of the order tracking picture-in-picture window: whether the current order offers one
 * (enabledForOrder) and whether it is on screen now (isVisible).
 */
object PipState {
    @JvmStatic
    var isVisible: Boolean = false

    @JvmStatic
    var enabledForOrder: Boolean = false
}
