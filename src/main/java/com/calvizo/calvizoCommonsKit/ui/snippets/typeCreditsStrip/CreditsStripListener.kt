package com.calvizo.calvizoCommonsKit.ui.snippets.typeCreditsStrip

/** Hears the credits strip's checkbox: whether the user chose to pay with their credits. */
interface CreditsStripListener {
    fun onCreditsCheckboxClicked(isChecked: Boolean)
}
