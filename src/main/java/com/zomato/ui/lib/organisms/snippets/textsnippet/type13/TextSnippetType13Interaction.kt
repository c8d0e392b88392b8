package com.zomato.ui.lib.organisms.snippets.textsnippet.type13

/** Told when a type 13 text snippet is clicked. */
interface TextSnippetType13Interaction {
    fun onTextSnippetType13Clicked(data: TextSnippetType13Data?)
}
