package com.zomato.ui.lib.organisms.snippets.snackbar.type2

/** The snackbar (type 2) renderer, under the name the cart uses. */
typealias CartSnackbarRenderer = SnackbarSnippetType2Renderer
