package com.zomato.ui.atomiclib.data.overflowindicator

/**
 * How a pager indicator draws: [type] 0 plain dots, 1 a selected dot that fills over
 * [autoScrollTime] milliseconds (for auto-scrolling pagers), 2 dots that jump without animating.
 */
data class IndicatorConfig(
    val type: Int = TYPE_DOTS,
    val autoScrollTime: Long = 0L
) {
    companion object {
        const val TYPE_DOTS = 0
        const val TYPE_PROGRESS = 1
        const val TYPE_JUMP = 2
    }
}
