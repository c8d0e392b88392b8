package com.library.zomato.ordering.menucart.helpers

/**
 * A (debounced) tap on a button of the customisation sheet header, such as share or bookmark.
 * Toggle buttons implement [onToggleClicked]; a tap reaches it through [onClick].
 */
interface MenuCustomisationClickListener {
    fun onClick() = onToggleClicked()

    fun onToggleClicked() {}
}
