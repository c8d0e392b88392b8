package com.calvizo.calvizoCommonsKit.ui.interaction.snippetInteractionEnums

/**
 * Interactions of a promo card; their names key the tracking data.
 */
enum class PromoCardInteractionEnum {
    COUPON_APPLY_CLICKED
}
