package com.library.zomato.ordering.menucart.rv.viewholders

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.menucart.rv.data.EDVTabData

/**
 * A tab of the combo builder's tab row: its [title] and, under it, the [indicator] of the selected
 * tab. A tap asks [callback] to open the tab's page; the host decides whether the move is allowed
 * (forceSelect false).
 */
class EDVTabViewHolder(
    itemView: View,
    val title: TextView,
    val indicator: View,
    private val callback: TabSelectionCallback?
) : RecyclerView.ViewHolder(itemView) {

    interface TabSelectionCallback {
        /** Opens the page of tab [index]; with [forceSelect] even when the tab has no selection yet. */
        fun selectTab(index: Int, forceSelect: Boolean)
    }

    private var data: EDVTabData? = null

    init {
        itemView.setOnClickListener {
            data?.let { callback?.selectTab(it.index, false) }
        }
    }

    fun bind(item: EDVTabData) {
        data = item
        title.text = item.title.orEmpty()
        title.isSelected = item.isSelected
        indicator.visibility = if (item.isSelected) View.VISIBLE else View.INVISIBLE
    }
}
