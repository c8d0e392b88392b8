package com.calvizo.calvizoCommonsKit.base.constants

/**
 * The commons-kit screens that own a loading/error overlay.
 */
enum class ScreenType {
    PRODUCT_LISTING
}
