/*
 * Assembles the renderer list a universal adapter uses: the caller's extra renderers come first,
 * then the common renderers whose classes the extras do not already cover, then three rail
 * renderers. All three rails draw their items from one shared list, which holds the deeper
 * renderers followed by every common renderer. The interaction provider is cast to each listener
 * interface a renderer wants, so one object can serve many snippets, and a failed cast leaves that
 * renderer without a listener.
 */
package com.library.zomato.ordering.utils

import androidx.lifecycle.LifecycleOwner
import com.zomato.ui.android.recyclerViews.universalRV.viewRenderer.UniversalSpacingVR
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type10.V2ImageTextSnippetType10Renderer
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type10.V2ImageTextType10Listener
import com.zomato.ui.lib.organisms.snippets.interactions.RestaurantInteraction
import com.zomato.ui.lib.organisms.snippets.rescards.v2type1.V2RestaurantCardType1Renderer
import com.zomato.ui.lib.utils.rv.ErrorType1ViewHolder
import com.zomato.ui.lib.utils.rv.data.CircularHorizontalSnapRvData
import com.zomato.ui.lib.utils.rv.data.HorizontalSnapRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.ActionSnippetVR
import com.zomato.ui.lib.utils.rv.viewrenderer.DividerSnippetVR
import com.zomato.ui.lib.utils.rv.viewrenderer.ErrorType1Renderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextType30Interaction
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextType30Renderer
import com.zomato.ui.lib.utils.rv.viewrenderer.PlaceholderRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.SectionHeaderVR
import com.zomato.ui.lib.utils.rv.viewrenderer.SnippetHeaderType4RendererV2
import com.zomato.ui.lib.utils.rv.viewrenderer.SnippetRowClickListener
import com.zomato.ui.lib.utils.rv.viewrenderer.SpacingSnippetVR
import com.zomato.ui.lib.utils.rv.viewrenderer.TextSnippetType1VR
import com.zomato.ui.lib.utils.rv.viewrenderer.TextSnippetVR
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseHorizontalListSnapVR
import com.zomato.ui.lib.utils.rv.viewrenderer.base.HorizontalRvSnippetVR
import com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.BaseHorizontalListSnapViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.SectionHeaderViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.TextSnippetViewHolder

/**
 * The renderers of the common snippet types that home-style lists show. [interactionProvider]
 * hears the taps of every snippet that offers an interaction (it is handed to each renderer whose
 * interface it implements). Rails (horizontal lists) draw their items with [deeperRenderers] when
 * given, else with the same set of plain snippet renderers.
 */
object SnippetRendererProvider {

    /**
     * With no extras the result has 16 entries: the 13 common renderers and the 3 rails. With
     * extras [X, a TextSnippetVR] it has 17: X, that TextSnippetVR, the 12 other common ones, then
     * the rails.
     */
    @JvmStatic
    fun getRenderers(
        interactionProvider: Any?,
        extraRenderers: List<Any?>? = null,
        deeperRenderers: List<Any?>? = null,
        snapListener: BaseHorizontalListSnapVR.BaseHorizontalCarouselVRSnapListener? = null,
        loadMoreProvider: BaseHorizontalListSnapViewHolder.HorizontalLoadMoreProvider? = null,
        isScrollOptimised: Boolean? = false,
        isViewCachingEnabled: Boolean? = false,
        lifecycleOwner: LifecycleOwner? = null
    ): ArrayList<Any> {
        val renderers = ArrayList<Any>()
        // Renderers the caller adds come first, so they win over the common ones for a type.
        extraRenderers?.filterNotNull()?.let { renderers.addAll(it) }

        // Built once per call, and the same instances sit in both the top-level list and the rail
        // item list.
        val plain = getPlainRenderers(interactionProvider)
        val itemRenderers = ArrayList<Any>()
        deeperRenderers?.filterNotNull()?.let { itemRenderers.addAll(it) }
        // Rail items are not checked for class clashes, so a deeper renderer and a common one of
        // the same class can both be here, with the deeper one first.
        itemRenderers.addAll(plain)

        // A common renderer the caller already added (same renderer class) is left out: the adapter takes one a data type.
        renderers.addAll(plain.filter { p -> renderers.none { it.javaClass == p.javaClass } })
        // Null when the provider is null or does not implement the row listener.
        val rowListener = interactionProvider as? SnippetRowClickListener
        renderers.add(HorizontalRvSnippetVR(itemRenderers, rowListener))
        // Both snap rails share the item renderers and listeners and differ only in the data class
        // they claim.
        renderers.add(
            BaseHorizontalListSnapVR(HorizontalSnapRvData::class.java, itemRenderers, null, snapListener, loadMoreProvider)
        )
        renderers.add(
            BaseHorizontalListSnapVR(CircularHorizontalSnapRvData::class.java, itemRenderers, null, snapListener, loadMoreProvider)
        )
        return renderers
    }

    /**
     * Fresh instances are made on every call. Each as? cast yields null when the provider lacks
     * that interface; PlaceholderRenderer takes the provider untyped, and four renderers take no
     * listener.
     */
    private fun getPlainRenderers(interactionProvider: Any?): ArrayList<Any> = arrayListOf(
        TextSnippetVR(0, interactionProvider as? TextSnippetViewHolder.Interaction),
        SectionHeaderVR(interactionProvider as? SectionHeaderViewHolder.SectionHeaderListener),
        ActionSnippetVR(interactionProvider as? ActionSnippetVR.Interaction),
        V2RestaurantCardType1Renderer(interactionProvider as? RestaurantInteraction),
        V2ImageTextSnippetType10Renderer(interactionProvider as? V2ImageTextType10Listener),
        ImageTextType30Renderer(interactionProvider as? ImageTextType30Interaction),
        TextSnippetType1VR(),
        ErrorType1Renderer(interactionProvider as? ErrorType1ViewHolder.Listener),
        PlaceholderRenderer(interactionProvider),
        SnippetHeaderType4RendererV2(),
        DividerSnippetVR(),
        SpacingSnippetVR(),
        UniversalSpacingVR()
    )
}
