package com.library.zomato.ordering.utils

/** The renderers of a snippet list whose [viewModel] hears the snippets' taps (see [SnippetRendererProvider.getRenderers]). */
object RendererProvider {

    @JvmStatic
    fun getRenderers(viewModel: Any?): ArrayList<Any> = SnippetRendererProvider.getRenderers(viewModel)
}
