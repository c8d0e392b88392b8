package com.calvizo.calvizoCommonsKit.ui.snippets.typePrintSettings

/**
 * Changes made on the print settings card: copies up and down, and a choice for colour, sides or
 * orientation (the choice's type, e.g. "COLORED" or "LANDSCAPE").
 */
interface PrintSettingInteraction {

    /**
     * The current print config, by index: 0 colour ("BLACK_AND_WHITE"/"COLORED"), 1 sides
     * ("SINGLE"/"DOUBLE"), 2 orientation ("PORTRAIT"/"LANDSCAPE"); null when unknown.
     */
    fun getLatestConfig(): List<String?>?

    fun onCopyIncrementClicked()

    fun onCopyDecrementClicked()

    fun onColorSettingClicked(choiceType: String?)

    fun onSideSettingClicked(choiceType: String?)

    fun onOrientationSettingClicked(choiceType: String?)
}
