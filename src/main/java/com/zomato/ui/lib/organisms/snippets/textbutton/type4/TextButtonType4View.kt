package com.zomato.ui.lib.organisms.snippets.textbutton.type4

/** The type 4 text-button snippet view, under the name the shared click handlers use. */
typealias TextButtonType4View = TextButtonSnippetType4View
