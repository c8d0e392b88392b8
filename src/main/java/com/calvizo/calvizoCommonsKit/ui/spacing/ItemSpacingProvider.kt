package com.calvizo.calvizoCommonsKit.ui.spacing

/**
 * The spacing rules of a bottom sheet's list, given by the sheet through
 * ViewBindingBottomSheetFragment.getItemSpacingProvider. Like any [SpacingConfig], it adds no
 * spacing where it gives none.
 */
abstract class ItemSpacingProvider : SpacingConfig()
