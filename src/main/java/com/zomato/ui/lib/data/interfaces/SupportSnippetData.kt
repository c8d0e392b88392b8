package com.zomato.ui.lib.data.interfaces

/** Data of a support snippet, known by its id. */
interface SupportSnippetData {
    val snippetId: String?
}
