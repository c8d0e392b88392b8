/*
 * Supplies V2ImageTextSnippetType16View holders for ZV2ImageTextSnippetDataType16 items. When
 * caching is on, a holder takes the next view from V2ImageTextType16Pool instead of building a new
 * one. The pool's shared currentIndex records how many views have been taken. Each view is sized
 * from an items-per-screen resource and viewWidth, and then given the interaction. Partial rebinds
 * with a ToggleButtonPayload update only the right toggle button and the selection stored in the
 * bound data.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.utils.ListUtils
import com.zomato.ui.atomiclib.data.togglebutton.ToggleButtonPayload
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseRvViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.RendererViewHolder
import com.zomato.ui.lib.organisms.snippets.helper.ToggleButtonHelper
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type16.V2ImageTextSnippetType16View
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type16.V2ImageTextType16Pool
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type16.ZV2ImageTextSnippetDataType16

/**
 * useCache is nullable, and only true turns pooling on. horizontalSpacing is passed to the base
 * renderer.
 */
class ImageTextV2Type16Renderer (
        private val interaction: V2ImageTextSnippetType16View.V2ImageTextSnippetType16Interaction?=null,
        horizontalSpacing: Int = 1,
        private val useCache: Boolean? = false
) : BaseRvViewRenderer<ZV2ImageTextSnippetDataType16, RendererViewHolder<V2ImageTextSnippetType16View>>(
    ZV2ImageTextSnippetDataType16::class.java, horizontalSpacing) {

    override fun createViewHolder(parent: ViewGroup): RendererViewHolder<V2ImageTextSnippetType16View> {
        val snippetView = if (useCache == true) {
            // Reuse a pre-created view from the pool when one is left, else inflate a new one.
            var cachedView: V2ImageTextSnippetType16View? = null
            try {
                val viewList = V2ImageTextType16Pool.viewList
                // currentIndex is pool state shared by all callers and goes up once for each view
                // taken. Views are not returned here, so once the index reaches the list size,
                // every later holder gets a newly built view.
                if (V2ImageTextType16Pool.currentIndex < viewList.size) {
                    val pooledView: V2ImageTextSnippetType16View? =
                        ListUtils.getSafely(V2ImageTextType16Pool.currentIndex, viewList)
                    if (pooledView != null) {
                        V2ImageTextType16Pool.currentIndex++
                        cachedView = pooledView
                    }
                }
            } catch (e: ArrayIndexOutOfBoundsException) {
                // An out-of-bounds read ends up here, and the holder then falls back to a newly
                // built view.
                kotlin.jvm.internal.t.h?.logException(e)
            }
            cachedView ?: V2ImageTextSnippetType16View(parent.context)
        } else V2ImageTextSnippetType16View(parent.context)
        // The width comes from the items-per-screen resource and viewWidth, and applies to pooled
        // and new views alike.
        ViewUtils2.setLayoutSizeFromResource(
            targetView = snippetView,
            itemsPerScreenId = R.dimen.items_per_screen_image_text_v2_type_16,
            spanSizeInPx = viewWidth
        )
        snippetView.interaction = interaction
        return RendererViewHolder(snippetView)
    }

    override fun rebindView(
        item: ZV2ImageTextSnippetDataType16,
        holder: RendererViewHolder<V2ImageTextSnippetType16View>?,
        payloads: List<Any>
    ) {
        super.rebindView(item, holder, payloads)

        payloads.forEach {
            val snippetView = holder?.itemView as? V2ImageTextSnippetType16View
            when {
                // Only ToggleButtonPayload is handled by this loop; other payload types are
                // ignored here.
                it is ToggleButtonPayload && snippetView != null -> {
                    // The selection is written into the bound data first, so later full binds show
                    // the same state. toggleType falls back to an empty string when it is absent.
                    snippetView.data?.rightToggleButton?.isSelected = it.selected
                    ToggleButtonHelper.updateToggleButton(
                        currentSelectedButton = snippetView.rightAction,
                        isSelected = it.selected,
                        toggleType = snippetView.data?.rightToggleButton?.toggleType ?: "",
                        lottieAnimationView = snippetView.lottieAnimationView,
                        snippetData = snippetView.data
                    )
                }
            }
        }
    }
}
