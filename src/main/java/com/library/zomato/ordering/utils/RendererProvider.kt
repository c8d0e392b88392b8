package com.library.zomato.ordering.utils

/**
 * The renderers of a snippet list whose [viewModel] hears the snippets' taps: the quick-delivery
 * kit's and the common ones (see [CartPriceUtils.getSnippetRenderers]).
 */
object RendererProvider {

    @JvmStatic
    fun getRenderers(viewModel: Any?): ArrayList<Any> = CartPriceUtils.getSnippetRenderers(viewModel)
}
