package com.library.zomato.ordering.utils

/**
 * Renderers of a feed list: the quick-delivery kit's and the common snippet types
 * ([CartPriceUtils.getSnippetRenderers]), with taps going to the feed's view model.
 */
object FeedRendererUtils {

    @JvmStatic
    fun getRenderers(interactionProvider: Any?): List<Any> = CartPriceUtils.getSnippetRenderers(interactionProvider)
}
