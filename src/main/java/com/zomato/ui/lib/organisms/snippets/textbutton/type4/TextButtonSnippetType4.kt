package com.zomato.ui.lib.organisms.snippets.textbutton.type4

/** The type 4 text-button snippet view, under the name the snackbar click handler uses. */
typealias TextButtonSnippetType4 = TextButtonSnippetType4View
