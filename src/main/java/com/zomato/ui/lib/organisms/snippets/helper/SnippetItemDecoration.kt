package com.zomato.ui.lib.organisms.snippets.helper

/** The spacing decoration of snippet lists, under the name the payment pages use. */
typealias SnippetItemDecoration = SnippetSpacingItemDecoration
