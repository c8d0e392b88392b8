package com.calvizo.calvizoCommonsKit.ui.snippets.typecategorycard

/**
 * The animation a category card plays when it is next bound: grow when it gets selected, shrink
 * when it loses the selection, or none.
 */
enum class AnimationType {
    NONE,
    SCALE_IN,
    SCALE_OUT
}
