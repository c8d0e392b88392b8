/*
 * Lets a RecyclerView adapter show V3ImageTextSnippetDataType2 items. Each holder gets a new
 * V3ImageTextSnippetType2View that shares this renderer's listener.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type2

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer

/** Renders [V3ImageTextSnippetDataType2] items; every view reports taps to [listener]. */
class V3ImageTextSnippetType2Renderer(
    private val listener: V3ImageTextSnippetType2View.V3ImageTextSnippetType2Listener? = null
) : BaseViewRenderer<V3ImageTextSnippetDataType2>(V3ImageTextSnippetDataType2::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // One listener instance is shared by every view this renderer creates.
        val view = V3ImageTextSnippetType2View(parent.context, listener = listener).apply {
            // Full width and content height, so each item spans the list.
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return BaseViewHolder<V3ImageTextSnippetDataType2>(view)
    }
}
