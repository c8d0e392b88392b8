package com.zomato.ui.lib.data.checkbox

/** Snippet data that carries a group of radio options (the page keeps which one is chosen). */
interface RadioSnippetDataProvider {
    val radioSnippetData: Any?
}
