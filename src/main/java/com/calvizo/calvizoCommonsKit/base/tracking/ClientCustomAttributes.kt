package com.calvizo.calvizoCommonsKit.base.tracking

/**
 * Groups of custom attributes the host app can add to tracking events.
 */
enum class ClientCustomAttributes {
    CART
}
