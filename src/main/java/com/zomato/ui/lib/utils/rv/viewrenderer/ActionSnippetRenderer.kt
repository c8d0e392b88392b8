package com.zomato.ui.lib.utils.rv.viewrenderer

/** The action row renderer ([ActionSnippetVR]) under the name the search page uses. */
typealias ActionSnippetRenderer = ActionSnippetVR
