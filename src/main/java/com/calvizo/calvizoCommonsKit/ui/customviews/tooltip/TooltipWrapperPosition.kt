package com.calvizo.calvizoCommonsKit.ui.customviews.tooltip

/**
 * Where a tooltip is placed relative to its anchor.
 */
enum class TooltipWrapperPosition {
    BELOW
}
