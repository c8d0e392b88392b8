package com.zomato.ui.atomiclib.data.interfaces

/** Snippet data that is drawn into a screen snapshot when [shouldIncludeInSnapshot] is true. */
interface SnippetStateHolder {
    var shouldIncludeInSnapshot: Boolean?
}
