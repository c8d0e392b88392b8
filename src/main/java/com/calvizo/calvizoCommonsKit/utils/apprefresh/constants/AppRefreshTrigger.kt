package com.calvizo.calvizoCommonsKit.utils.apprefresh.constants

/**
 * What made the app refresh its data.
 */
enum class AppRefreshTrigger {
    LOCATION_CHANGE,
    ACCESS_TOKEN_REFRESH,
    LOGOUT,
    EXPRESS_ETA_UPDATED
}
