/*
 * Holds the events list rows and builds their views in code. Rows come in through setItems,
 * addItems and the position-based edits, each followed by the matching RecyclerView notification.
 * A loader row gets a ProgressBar; every other row gets a LinearLayout that is emptied and
 * refilled with text views on each bind. Taps on events and collections hand their deeplink to
 * onLinkTap.
 */
package com.application.zomato.search.events.viewModel

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.search.events.model.EventCtlHorizontalRvData
import com.application.zomato.search.events.model.EventData
import com.application.zomato.search.events.model.EventsHeaderData
import com.zomato.android.zcommons.recyclerview.RecyclerViewData
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.atom.ZTextView

/** The rows of the events list: the collections rail, the header, the events and a loader row. */
class EventsAdapter(private val onLinkTap: (String?) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = ArrayList<RecyclerViewData>()

    fun setItems(list: List<RecyclerViewData>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun addItems(list: List<RecyclerViewData>) {
        val start = items.size
        items.addAll(list)
        // Notifies only the appended range, starting at the old size: with 5 rows and 3 added,
        // positions 5 to 7.
        notifyItemRangeInserted(start, list.size)
    }

    /**
     * Has no range check, so a position past the current size throws from ArrayList.add.
     */
    fun addItem(position: Int, item: RecyclerViewData) {
        items.add(position, item)
        notifyItemInserted(position)
    }

    fun replaceItem(position: Int, item: RecyclerViewData) {
        // Positions outside the list are ignored, here and in removeItem.
        if (position !in items.indices) return
        items[position] = item
        notifyItemChanged(position)
    }

    fun removeItem(position: Int) {
        if (position !in items.indices) return
        items.removeAt(position)
        notifyItemRemoved(position)
    }

    override fun getItemCount(): Int = items.size

    /**
     * LoaderData rows get -1 whatever their own type, so they take the ProgressBar holder.
     */
    override fun getItemViewType(position: Int): Int = if (items[position] is EventsViewModel.LoaderData) -1 else items[position].type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        if (viewType == -1) return object : RecyclerView.ViewHolder(ProgressBar(context)) {}
        val spacing = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
        val row = LinearLayout(context).apply {
            orientation = if (viewType == EventsHeaderData.TYPE_HEADER || viewType == EventsHeaderData.TYPE_EVENT) LinearLayout.VERTICAL else LinearLayout.HORIZONTAL
            setPadding(spacing, spacing, spacing, spacing)
            layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
        }
        return object : RecyclerView.ViewHolder(row) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The loader holder's ProgressBar fails this cast and is left as it is.
        val row = holder.itemView as? LinearLayout ?: return
        // Holders are reused, so the old text views are removed before new ones are added.
        row.removeAllViews()
        val context = row.context
        fun text(value: String?) = ZTextView(context).apply { text = value }
        when (val item = items[position]) {
            is EventsHeaderData -> {
                row.addView(text(item.headerInfo?.title))
                row.addView(text(item.headerInfo?.subtitle))
            }
            is EventData -> {
                row.addView(text(item.title))
                row.addView(text(item.subtitle))
                row.setOnClickListener { onLinkTap(item.deeplink) }
            }
            is EventCtlHorizontalRvData -> item.ctls.forEach { ctl ->
                row.addView(text(ctl.title).apply {
                    // Right padding spaces the collection titles apart in the horizontal row.
                    setPadding(0, 0, ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base), 0)
                    setOnClickListener { onLinkTap(ctl.deeplink) }
                })
            }
        }
    }
}
