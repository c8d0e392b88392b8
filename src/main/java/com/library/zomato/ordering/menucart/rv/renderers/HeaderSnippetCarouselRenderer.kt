/*
 * Shows a row of header snippets that scrolls sideways. Each holder is a HorizontalScrollView
 * around a horizontal LinearLayout, and every bind empties that layout and inflates one
 * menucart_rv_row per snippet. Each snippet is bound through BaseRowViewHolder, and its tap goes
 * through HeaderSnippetRenderer.handleClick. Snippet views are never reused from one bind to the
 * next.
 */
package com.library.zomato.ordering.menucart.rv.renderers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.viewholders.BaseRowViewHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer

/**
 * A horizontal carousel of header snippets ([Data.items], each shown as [HeaderSnippetRenderer]
 * shows one); a tap on a snippet runs its action through [interaction].
 */
class HeaderSnippetCarouselRenderer(private val interaction: Any?) :
    UniversalViewRenderer<HeaderSnippetCarouselRenderer.Data, HeaderSnippetCarouselRenderer.ViewHolder>(Data::class.java) {

    data class Data(val items: List<HeaderSnippetRenderer.Data>? = null) : UniversalRvData

    /**
     * container is kept separately because the item view is the scroll view, and container is that
     * view's only child.
     */
    class ViewHolder(itemView: View, val container: LinearLayout) : RecyclerView.ViewHolder(itemView)

    override fun createViewHolder(parent: ViewGroup): ViewHolder {
        val scroll = HorizontalScrollView(parent.context)
        val container = LinearLayout(parent.context).apply { orientation = LinearLayout.HORIZONTAL }
        /**
         * A HorizontalScrollView accepts a single direct child, so every snippet row goes into
         * this LinearLayout.
         */
        scroll.addView(container)
        scroll.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return ViewHolder(scroll, container)
    }

    override fun bindView(item: Data, holder: ViewHolder?) {
        super.bindView(item, holder)
        holder ?: return
        // Clearing first stops rows from an earlier item piling up on a recycled holder. A null or
        // empty list leaves the carousel empty.
        holder.container.removeAllViews()
        item.items.orEmpty().forEach { snippet ->
            val row = BaseRowViewHolder(
                LayoutInflater.from(holder.container.context).inflate(R.layout.menucart_rv_row, holder.container, false)
            )
            row.bindRow(snippet.title, snippet.subtitle, snippet.image)
            row.itemView.setOnClickListener { HeaderSnippetRenderer.handleClick(interaction, snippet.clickAction) }
            holder.container.addView(row.itemView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
    }
}

/** The search page's header-rail carousel renderer (its interaction is the search view model). */
typealias HomeCacheHolder = HeaderSnippetCarouselRenderer
