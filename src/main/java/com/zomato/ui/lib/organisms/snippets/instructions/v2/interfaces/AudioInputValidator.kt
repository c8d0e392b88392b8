/*
 * Contract for an audio input that takes a label and reports validity.
 */
package com.zomato.ui.lib.organisms.snippets.instructions.v2.interfaces

interface AudioInputValidator {
    fun setInputLabel(label: String?)
    fun isInputValid(): Boolean
}
