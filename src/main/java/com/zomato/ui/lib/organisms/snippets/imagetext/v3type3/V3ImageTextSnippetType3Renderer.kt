/*
 * Creates list rows for V3ImageTextSnippetDataType3 items; BaseViewRenderer is given the data
 * class and spanCount. Every created view gets this renderer's single listener.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type3

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer

/** Renders [V3ImageTextSnippetDataType3] items; every view reports button taps to [listener]. */
class V3ImageTextSnippetType3Renderer(
    private val listener: V3ImageTextSnippetType3View.V3ImageTextSnippetType3Listener? = null,
    spanCount: Int = 0
) : BaseViewRenderer<V3ImageTextSnippetDataType3>(V3ImageTextSnippetDataType3::class.java, spanCount) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // Rows fill the parent's width and wrap their height, and the view is wrapped in a
        // BaseViewHolder.
        val view = V3ImageTextSnippetType3View(parent.context, listener = listener).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return BaseViewHolder<V3ImageTextSnippetDataType3>(view)
    }
}
