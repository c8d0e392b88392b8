package com.zomato.ui.atomiclib.utils.rv.interfaces

/** A snippet row that knows its [position] in the list (Int.MIN_VALUE until it is set). */
interface RvSnippetProvider {
    var position: Int
}
