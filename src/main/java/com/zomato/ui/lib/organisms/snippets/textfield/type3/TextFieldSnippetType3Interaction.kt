/*
 * Callbacks a type-3 text field snippet raises on button clicks and text changes.
 */
package com.zomato.ui.lib.organisms.snippets.textfield.type3

interface TextFieldSnippetType3Interaction {
    fun onButtonClicked()

    fun onTextFieldUpdated(value: String?, data: TextFieldSnippetType3Data?)
}
