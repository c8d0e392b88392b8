package com.zomato.ui.lib.organisms.snippets.textsnippet.type4

/** The type 4 text snippet's callbacks, under the name pages implement them by. */
typealias TextSnippetType4Interaction = TextSnippetType4Listener
