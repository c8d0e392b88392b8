package com.calvizo.calvizoCommonsKit.utils.hostapp.constants

/**
 * The app the commons kit runs inside.
 */
enum class HostAppType {
    ZOMATO,
    CALVIZO
}
