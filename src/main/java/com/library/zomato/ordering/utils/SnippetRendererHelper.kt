package com.library.zomato.ordering.utils

/**
 * The renderers of a search-style list: the common snippet renderers of
 * [SnippetRendererProvider], with [extraRenderers] (the page's own) ahead of them and
 * [deeperRenderers] drawing the items of its rails. [interaction] hears the taps of every
 * snippet whose interface it implements.
 */
object SnippetRendererHelper {

    @JvmStatic
    fun getRenderers(
        interaction: Any?,
        extraRenderers: List<Any?>? = null,
        deeperRenderers: List<Any?>? = null
    ): ArrayList<Any> = SnippetRendererProvider.getRenderers(interaction, extraRenderers, deeperRenderers)
}

/** The common snippet renderers, with [interaction] hearing their taps. */
fun getUniversalRvRenderers(interaction: Any?): ArrayList<Any> =
    SnippetRendererProvider.getRenderers(interaction)
