/*
 * Each list row holds its own horizontal RecyclerView driven by a PageAdapter. bindView maps each
 * item through pageRow to a SnippetRowData. It gives the adapter those rows and a click callback,
 * then refreshes it. On a tap, the adapter passes only the page index. The callback looks that
 * item up and calls the listener.
 */
package com.zomato.ui.lib.organisms.snippets.viewpager.base

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.BaseSnippetVR
import com.zomato.ui.lib.utils.rv.viewrenderer.SnippetRowClickListener
import com.zomato.ui.lib.utils.rv.viewrenderer.SnippetRowData

/**
 * Base of the pager renderers: the row pages horizontally, one page per screen width, through
 * the data's items. Each page shows [pageRow] of its item (image, title, subtitle); a tap on a page
 * with a click action reaches [listener] with that page.
 */
abstract class BaseViewPagerSnippetVR<DATA : BaseViewPagerSnippetData<PAGE>, PAGE : BaseViewPagerItemData>(
    type: Class<DATA>,
    private val listener: SnippetRowClickListener? = null
) : UniversalViewRenderer<DATA, BaseViewPagerSnippetVR.ViewHolder>(type) {

    /** What the page of [page] shows. */
    abstract fun pageRow(page: PAGE): SnippetRowData

    /**
     * The holder's item view is the inner RecyclerView itself. The holder and its adapter are
     * reused across rows.
     */
    class ViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(RecyclerView(parent.context)) {
        val pages = PageAdapter()

        init {
            val list = itemView as RecyclerView
            list.layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT
            )
            list.layoutManager = LinearLayoutManager(parent.context, LinearLayoutManager.HORIZONTAL, false)
            list.adapter = pages
            // The snap helper makes a scroll or fling settle with a single page centered.
            PagerSnapHelper().attachToRecyclerView(list)
        }
    }

    /** The pages of one row: each is a full-width [BaseSnippetVR.ViewHolder]. */
    class PageAdapter : RecyclerView.Adapter<BaseSnippetVR.ViewHolder>() {
        var rows: List<SnippetRowData> = emptyList()
        var onPageClicked: ((Int) -> Unit)? = null

        override fun getItemCount(): Int = rows.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseSnippetVR.ViewHolder =
            BaseSnippetVR.ViewHolder(parent, 24).apply {
                // Full width makes each page as wide as the list, so one page fills one screen
                // width.
                itemView.layoutParams = RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT
                )
            }

        override fun onBindViewHolder(holder: BaseSnippetVR.ViewHolder, position: Int) {
            val row = rows[position]
            holder.bind(row)
            // Holders are reused, so a page without an action must drop the previous row's
            // listener. isClickable is reset because setOnClickListener marks the view clickable
            // even when given null.
            if (row.clickAction == null) {
                holder.itemView.setOnClickListener(null)
                holder.itemView.isClickable = false
            } else {
                holder.itemView.setOnClickListener {
                    // The position is read at tap time, since the page may have moved.
                    // NO_POSITION, for a removed or not-yet-bound page, drops the tap.
                    holder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { onPageClicked?.invoke(it) }
                }
            }
        }
    }

    override fun createViewHolder(parent: ViewGroup): ViewHolder = ViewHolder(parent)

    override fun bindView(item: DATA, holder: ViewHolder?) {
        super.bindView(item, holder)
        holder ?: return
        // Null items count as no pages, leaving the row empty.
        val items = item.items.orEmpty()
        holder.pages.rows = items.map { pageRow(it) }
        // Captures this bind's items and calls pageRow again at tap time. For example, a tap on
        // page 2 calls onSnippetClicked with pageRow(items[2]).clickAction and items[2].
        holder.pages.onPageClicked = { index ->
            items.getOrNull(index)?.let { listener?.onSnippetClicked(pageRow(it).clickAction, it, null) }
        }
        // The rows are replaced whole with no diffing, so the full refresh is needed for the pages
        // to show the new items.
        holder.pages.notifyDataSetChanged()
    }
}
