/*
 * Receives the clicked type 19 snippet's data, which may be null.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.imageTextType19

interface SnippetClickListener {
    fun onZV3ImageTextSnippetType19Clicked(item: V3ImageTextSnippetDataType19?)
}
