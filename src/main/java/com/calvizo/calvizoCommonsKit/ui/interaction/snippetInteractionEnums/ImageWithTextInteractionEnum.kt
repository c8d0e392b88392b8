package com.calvizo.calvizoCommonsKit.ui.interaction.snippetInteractionEnums

/**
 * Interactions of an image-with-text snippet; their names key the tracking data.
 */
enum class ImageWithTextInteractionEnum {
    CLOSE_BUTTON,
    VIEW_SIMILAR
}
