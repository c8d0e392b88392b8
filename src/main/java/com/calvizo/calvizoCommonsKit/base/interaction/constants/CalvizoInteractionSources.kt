package com.calvizo.calvizoCommonsKit.base.interaction.constants

/**
 * The screen a snippet interaction comes from.
 */
enum class CalvizoInteractionSources {
    CART,
    PLP,
    SLP,
    PDP,
    FEED,
    PROMOTIONS,
    TRACK_ORDER,
    COMMON_WIDGETIZED,
    WIDGETIZED_LAYOUT,
    PRINT_LANDING,
    PRINT_PREVIEW,
    AGE_CONSENT_BOTTOM_SHEET
}
