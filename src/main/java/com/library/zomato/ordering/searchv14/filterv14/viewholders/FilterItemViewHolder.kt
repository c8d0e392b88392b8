/*
 * Shows one filter item as a tappable text row. create builds a padded, full-width text view; bind
 * stores the item and sets its text and selected state. The one click listener set in init reads
 * the stored item at tap time, so a recycled row reports the item it was last bound to.
 */
package com.library.zomato.ordering.searchv14.filterv14.viewholders

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.searchv14.filterv14.data.FilterObject
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils

/**
 * A row of the filter sheet: one filter's text, shown selected while the filter is applied. A tap
 * on the row hands the filter to [interaction].
 */
class FilterItemViewHolder(
    val titleView: ZTextView,
    val interaction: Interaction?
) : RecyclerView.ViewHolder(titleView) {

    interface Interaction {
        fun onFilterItemClicked(filterItem: FilterObject.FilterItem)
    }

    private var filterItem: FilterObject.FilterItem? = null

    init {
        titleView.setOnClickListener {
            // Before the first bind, or after bind(null), the stored item is null and a tap does
            // nothing.
            filterItem?.let { interaction?.onFilterItemClicked(it) }
        }
    }

    fun bind(item: FilterObject.FilterItem?) {
        filterItem = item
        // An applied item shows its selected text, or its normal text when that is null; a null
        // item gives null text and an unselected row.
        val text = if (item?.isApplied == true) item.selectedtextData ?: item.textData else item?.textData
        ViewUtils.applyZTextDataDefaults(titleView, ZTextData.create(type = 23, textData = text))
        titleView.isSelected = item?.isApplied == true
    }

    companion object {
        @JvmStatic
        fun create(parent: ViewGroup, interaction: Interaction?): FilterItemViewHolder {
            val padding = (parent.resources.displayMetrics.density * 12).toInt()
            val titleView = ZTextView(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                setPadding(padding, padding, padding, padding)
            }
            return FilterItemViewHolder(titleView, interaction)
        }
    }
}
