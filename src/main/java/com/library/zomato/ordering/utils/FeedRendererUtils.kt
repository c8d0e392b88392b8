package com.library.zomato.ordering.utils

/** Renderers of a feed list: the common snippet types, with taps going to the feed's view model. */
object FeedRendererUtils {

    @JvmStatic
    fun getRenderers(interactionProvider: Any?): List<Any> = SnippetRendererProvider.getRenderers(interactionProvider)
}
