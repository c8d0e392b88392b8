/*
 * Shows one filter container as a text row whose selected look is set by the caller. create builds
 * a padded, full-width text view. Each bind sets the container's text, applies the given selection
 * and installs a new click listener built from the container, the constant 6 and this holder.
 */
package com.library.zomato.ordering.searchv14.filterv14.viewholders

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.orderscheduling.MultiActionClickListener
import com.library.zomato.ordering.searchv14.filterv14.data.FilterObject
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils

/**
 * A filter container row of the filter sheet (one group of filters, e.g. "Sort" or "Cuisines"):
 * its title, shown selected while its group is open. A tap hands the container to [interaction].
 */
class FilterViewHolder(
    val titleView: ZTextView,
    val interaction: Interaction?
) : RecyclerView.ViewHolder(titleView) {

    interface Interaction {
        fun onFilterContainerClicked(container: FilterObject.FilterContainer)
    }

    fun bind(container: FilterObject.FilterContainer?, isSelected: Boolean) {
        ViewUtils.applyZTextDataDefaults(titleView, ZTextData.create(type = 23, textData = container?.textData))
        // Selection is not read from the container; the caller passes it in, so the adapter
        // decides which row is marked.
        titleView.isSelected = isSelected
        // A new listener is made on every bind, so a recycled row's clicks carry the container it
        // now shows and not the one before.
        titleView.setOnClickListener(MultiActionClickListener(container, 6, this))
    }

    companion object {
        @JvmStatic
        fun create(parent: ViewGroup, interaction: Interaction?): FilterViewHolder {
            val padding = (parent.resources.displayMetrics.density * 12).toInt()
            val titleView = ZTextView(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                setPadding(padding, padding, padding, padding)
            }
            return FilterViewHolder(titleView, interaction)
        }
    }
}
