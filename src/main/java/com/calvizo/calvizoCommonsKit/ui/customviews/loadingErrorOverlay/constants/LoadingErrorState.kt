package com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.constants

/**
 * What the loading/error overlay shows: nothing (content is visible), a loader, an error or an
 * empty state.
 */
enum class LoadingErrorState {
    NONE,
    LOADING,
    ERROR,
    EMPTY
}
