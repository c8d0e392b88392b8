package com.calvizo.calvizoCommonsKit.ui.snippets.searchBar

import com.zomato.ui.atomiclib.molecules.VSearchBar

/**
 * Click helpers for the search bars of this package.
 */
object EditionKycListObserver {

    /**
     * Turns the whole bar into a button: it can no longer be typed in, and a tap anywhere on it
     * runs [onClick].
     */
    fun setCompleteClickListener(searchBar: VSearchBar, onClick: () -> Unit) {
        searchBar.setDisabledWithClickListener { onClick() }
    }
}
