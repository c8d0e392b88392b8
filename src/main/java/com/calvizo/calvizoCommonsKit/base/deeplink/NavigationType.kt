package com.calvizo.calvizoCommonsKit.base.deeplink

/**
 * How a deeplinked screen is opened relative to the current one.
 */
enum class NavigationType {
    REPLACE
}
