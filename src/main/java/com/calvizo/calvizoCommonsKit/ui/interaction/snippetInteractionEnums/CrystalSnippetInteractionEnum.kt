package com.calvizo.calvizoCommonsKit.ui.interaction.snippetInteractionEnums

/**
 * Interactions of order-tracking snippets; their names key the tracking data.
 */
enum class CrystalSnippetInteractionEnum {
    CANCEL_ORDER,
    CART_GIFTING,
    VIEW_ORDER_SUMMARY
}
