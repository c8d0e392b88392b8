package com.daldelia.quickdelivery.ui.snippetInteractionEnums

/**
 * Interactions of the BType150 widget; their names key the tracking data.
 */
enum class BType150InteractionEnum {
    VIEW_SIMILAR
}
