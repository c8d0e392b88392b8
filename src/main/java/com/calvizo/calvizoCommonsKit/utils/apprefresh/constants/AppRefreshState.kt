package com.calvizo.calvizoCommonsKit.utils.apprefresh.constants

/**
 * Progress of an app refresh.
 */
enum class AppRefreshState {
    TRIGGERED,
    LOADING
}
