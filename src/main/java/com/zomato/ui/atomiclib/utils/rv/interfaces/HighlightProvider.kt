/*
 * Lets a list item carry optional, mutable snippet highlight data.
 */
package com.zomato.ui.atomiclib.utils.rv.interfaces

import com.zomato.ui.atomiclib.snippets.SnippetHighlightData

interface HighlightProvider {
    var highlightData: SnippetHighlightData?
}
