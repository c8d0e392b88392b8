package com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.constants

/**
 * Whether a load is the first (DEFAULT) load of a page or a later page of it (PAGINATED).
 */
enum class ApiRequestType {
    DEFAULT,
    PAGINATED
}
