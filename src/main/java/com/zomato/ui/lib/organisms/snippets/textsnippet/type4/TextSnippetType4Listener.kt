/*
 * Callbacks that receive TextSnippetType4Data for primary actions, secondary actions and data
 * updates.
 */
package com.zomato.ui.lib.organisms.snippets.textsnippet.type4

interface TextSnippetType4Listener {
    fun onPrimaryAction(data: TextSnippetType4Data)
    fun onSecondaryAction(data: TextSnippetType4Data)
    fun onDataUpdate(data: TextSnippetType4Data)
}
