package com.zomato.ui.atomiclib.utils.rv.data

/**
 * Data of an item that brings its own spacing; it may also give a hash of its contents, so a
 * list can tell a changed item from an unchanged one (none by default).
 */
interface SpacingConfigurationHolder {
    val spacingConfiguration: SpacingConfiguration?

    val comparisonHash: String?
        get() = null
}
