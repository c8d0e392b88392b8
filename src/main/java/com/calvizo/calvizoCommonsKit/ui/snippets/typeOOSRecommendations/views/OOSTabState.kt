package com.calvizo.calvizoCommonsKit.ui.snippets.typeOOSRecommendations.views

/**
 * State of a tab of the out-of-stock recommendations.
 */
enum class OOSTabState {
    SELECTED,
    NORMAL
}
