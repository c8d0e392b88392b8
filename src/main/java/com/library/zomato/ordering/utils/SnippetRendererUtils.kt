/*
 * Gives Java callers the renderer list with all eight arguments spelled out. It forwards them
 * unchanged and in the same order to SnippetRendererProvider.getRenderers, so the result is
 * exactly that method's.
 */
package com.library.zomato.ordering.utils

import androidx.lifecycle.LifecycleOwner
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseHorizontalListSnapVR
import com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.BaseHorizontalListSnapViewHolder

/** The common snippet renderers for screens outside home (payments, forms); same set as [SnippetRendererProvider]. */
object SnippetRendererUtils {

    /**
     * Null lists add nothing, and a null provider leaves every renderer without a listener.
     */
    @JvmStatic
    fun getCommonRenderers(
        interactionProvider: Any?,
        extraRenderers: List<Any?>?,
        deeperRenderers: List<Any?>?,
        snapListener: BaseHorizontalListSnapVR.BaseHorizontalCarouselVRSnapListener?,
        loadMoreProvider: BaseHorizontalListSnapViewHolder.HorizontalLoadMoreProvider?,
        isScrollOptimised: Boolean?,
        isViewCachingEnabled: Boolean?,
        lifecycleOwner: LifecycleOwner?
    ): ArrayList<Any> = SnippetRendererProvider.getRenderers(
        interactionProvider, extraRenderers, deeperRenderers, snapListener, loadMoreProvider,
        isScrollOptimised, isViewCachingEnabled, lifecycleOwner
    )
}
