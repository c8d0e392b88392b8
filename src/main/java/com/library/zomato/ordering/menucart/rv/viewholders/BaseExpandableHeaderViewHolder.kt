package com.library.zomato.ordering.menucart.rv.viewholders

import android.view.View
import com.library.zomato.ordering.menucart.rv.data.BaseExpandableHeaderData
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * The header of a collapsible menu section ([BaseExpandableHeaderData]): its title, count and
 * subtitle; a tap expands or collapses the section and tells [interaction].
 */
open class BaseExpandableHeaderViewHolder(itemView: View, val interaction: Interaction?) : BaseRowViewHolder(itemView) {

    interface Interaction {
        fun onExpandableHeaderClicked(data: BaseExpandableHeaderData?, expanded: Boolean)
    }

    var data: BaseExpandableHeaderData? = null

    init {
        itemView.setOnClickListener { onHeaderClicked(data) }
    }

    open fun bind(item: BaseExpandableHeaderData) {
        data = item
        bindRow(TextData(listOf(item.title.orEmpty(), item.getCountText()).filter { it.isNotEmpty() }.joinToString(" ")), item.subtitle)
        setExpanded(item.expanded)
    }

    /** Shows the header open or closed. */
    fun setExpanded(expanded: Boolean) {
        rowButton?.rotation = if (expanded) 180f else 0f
    }

    /** Flips the section of [item] and shows it. */
    fun onHeaderClicked(item: BaseExpandableHeaderData?) {
        item ?: return
        val expanded = !item.expanded
        setExpanded(expanded)
        onExpandToggled(item, expanded)
    }

    open fun onExpandToggled(item: BaseExpandableHeaderData, expanded: Boolean) {
        item.expanded = expanded
        interaction?.onExpandableHeaderClicked(item, expanded)
    }
}
