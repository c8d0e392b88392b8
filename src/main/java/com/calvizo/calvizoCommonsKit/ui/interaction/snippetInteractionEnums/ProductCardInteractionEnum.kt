package com.calvizo.calvizoCommonsKit.ui.interaction.snippetInteractionEnums

/**
 * Interactions of a product card; their names key the tracking actions.
 */
enum class ProductCardInteractionEnum {
    ADD_TO_CART,
    REMOVE_FROM_CART,
    NOTIFY_ME
}
