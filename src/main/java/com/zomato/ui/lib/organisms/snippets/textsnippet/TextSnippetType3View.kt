package com.zomato.ui.lib.organisms.snippets.textsnippet

/** The type 3 text snippet, under the name the snackbar click handler uses. */
typealias TextSnippetType3View = TextSnippetType3
