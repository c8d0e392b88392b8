package com.library.zomato.ordering.utils

/** Builds the lists of the order-tracking (crystal) sheets. */
object ChefAdapterHelper {

    /** The renderers of the crystal bottom sheet's list; [viewModel] hears the snippets' taps. */
    @JvmStatic
    fun getAdapterRenderers(viewModel: Any?): ArrayList<Any> = SnippetRendererProvider.getRenderers(viewModel)
}
