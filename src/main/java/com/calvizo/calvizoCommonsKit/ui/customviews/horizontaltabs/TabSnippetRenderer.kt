/*
 * Creates TabSnippetView rows for TabSnippetData items, passing the one shared tab-selection
 * listener into every view it builds.
 */
package com.calvizo.calvizoCommonsKit.ui.customviews.horizontaltabs

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SimpleViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.TypedViewRenderer

class TabSnippetRenderer(
    val listener: TabSnippetView.OnTabSelectedListener?,
    layoutResId: Int = 1
) : TypedViewRenderer<TabSnippetData>(TabSnippetData::class.java, layoutResId) {
    /**
     * The view is built in code instead of being inflated from layoutResId, and the same instance
     * is passed as both SimpleViewHolder arguments.
     */
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = TabSnippetView(parent.context, listener = listener)
        return SimpleViewHolder<TabSnippetView>(view, view)
    }
}
