package com.calvizo.calvizoCommonsKit.utils

/**
 * A change to the quantity of a cart item.
 */
enum class CartActionType {
    ADD,
    REMOVE
}
