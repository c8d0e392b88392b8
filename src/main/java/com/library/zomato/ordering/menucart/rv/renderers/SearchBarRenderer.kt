/*
 * Renders a search bar row. createViewHolder inflates layout_search_bar into a SearchBarViewHolder
 * that carries the shared SearchBarListener. bindView then applies the hint, the margin config and
 * the colours from SearchBarData to the holder's searchBar. Each bind step is skipped when the
 * holder has no searchBar.
 */
package com.library.zomato.ordering.menucart.rv.renderers

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.application.zomato.R
import com.application.zomato.bookmarks.views.snippets.vr.SnippetInflater
import com.library.zomato.ordering.menucart.rv.data.SearchBarData
import com.library.zomato.ordering.menucart.rv.viewholders.SearchBarViewHolder
import com.zomato.ui.atomiclib.utils.getColorFromData
import com.zomato.ui.atomiclib.utils.setMarginLayoutConfig
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer

class SearchBarRenderer(
    public val searchBarListener: SearchBarViewHolder.SearchBarListener
) : UniversalViewRenderer<SearchBarData, SearchBarViewHolder>(
    SearchBarData::class.java
) {
    override fun createViewHolder(parent: ViewGroup): SearchBarViewHolder {
        // Unlike the other renderers here, this holder takes the listener first and the inflated
        // view second.
        return SearchBarViewHolder(
            searchBarListener,
            SnippetInflater.inflate(
                parent,
                "parent",
                R.layout.layout_search_bar,
                parent,
                false
            )
        )
    }

    override fun bindView(data: SearchBarData, holder: SearchBarViewHolder?) {
        val searchBarData = data
        super.bindView(searchBarData, holder)
        (holder as SearchBarViewHolder?)?.let { searchBarHolder ->
            searchBarHolder.searchBar?.setHint(searchBarData.hint)
            // Margins come from marginLayoutConfigData on every bind, so a recycled holder takes
            // the new row's layout config.
            searchBarHolder.searchBar?.let { setMarginLayoutConfig(it, searchBarData.marginLayoutConfigData) }
            searchBarHolder.searchBar?.let {
                // Colours are resolved against the item view's context, and the result is passed
                // to setColors even when getColorFromData yields null.
                it.setColors(
                    getColorFromData(searchBarHolder.itemView.context, searchBarData.colorData)
                )
            }
        }
    }
}
