/*
 * Tap callbacks for the card body and its button, each given the bound data or null. The nested
 * type-40 view also uses this as its listener.
 */
package com.zomato.ui.lib.organisms.snippets.scratchcard.type1

import com.zomato.ui.lib.organisms.snippets.imagetext.v2type40.SnippetType40ClickListener

interface ScratchCardSnippetType1Interaction : SnippetType40ClickListener {
    fun onScratchCardSnippetType1Clicked(snippetData: ScratchCardSnippetDataType1?)
    fun onScratchCardSnippetType1ButtonClicked(snippetData: ScratchCardSnippetDataType1?)
}
