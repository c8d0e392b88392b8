/*
 * Turns V3ImageTextSnippetDataType30 items into views: each new holder wraps a fresh
 * V3ImageTextSnippetView.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type30

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer

/**
 * layoutConfig defaults to 1 and goes to the base renderer unchanged.
 */
class V3ImageTextSnippetViewRenderer(
    val interaction: V3ImageTextSnippetView.InteractionListener? = null,
    layoutConfig: Int = 1
) : BaseViewRenderer<V3ImageTextSnippetDataType30>(
    V3ImageTextSnippetDataType30::class.java,
    layoutConfig
) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val v3ImageTextSnippet28 = V3ImageTextSnippetView(parent.context)
        // Every view from this renderer gets the same listener, which is null by default.
        v3ImageTextSnippet28.setInteraction(interaction)
        // The same view is passed as both constructor arguments.
        return BaseViewHolder<V3ImageTextSnippetView>(v3ImageTextSnippet28, v3ImageTextSnippet28)
    }
}
