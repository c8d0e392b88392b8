package com.calvizo.calvizoCommonsKit.ui.spacing

/**
 * The spacing rules a screen gives for its list through getSpacingProvider (fragments and bottom
 * sheets alike); the same rules a bottom sheet gives through getItemSpacingProvider.
 */
typealias SpacingProvider = ItemSpacingProvider
