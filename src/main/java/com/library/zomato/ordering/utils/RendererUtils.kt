package com.library.zomato.ordering.utils

/** Renderer lists for lists that show the common snippet types (see [SnippetRendererProvider]). */
object RendererUtils {

    /** The common snippet renderers, whose taps go to [interactionProvider]. */
    @JvmStatic
    fun create(interactionProvider: Any?): ArrayList<Any> =
        SnippetRendererProvider.getRenderers(interactionProvider)

    /**
     * Renderers for the items of a horizontal header rail: [extraRenderers] first, then the common
     * ones. [isViewCachingEnabled] is passed on to the provider.
     */
    @JvmStatic
    fun createHorizontalRenderers(
        interactionProvider: Any?,
        extraRenderers: List<Any?>?,
        isViewCachingEnabled: Boolean
    ): ArrayList<Any> =
        SnippetRendererProvider.getRenderers(
            interactionProvider,
            extraRenderers,
            isViewCachingEnabled = isViewCachingEnabled
        )
}
