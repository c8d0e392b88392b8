/*
 * This class is itself the horizontal RecyclerView: an inline adapter creates one ImageTextRowView
 * per holder and binds items from a private list, which setData refills. Each holder stores its
 * item, so the row's click listener, set once per holder, reports the item bound last.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.multiCarouselTypes

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.imagetext.common.ImageTextRowView

/**
 * Shows a [ZMultiScrollViewRvData] as a horizontal list of items; a click on an item goes to
 * [interaction].
 */
class MultiCarouselSnippet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: Interaction? = null
) : RecyclerView(context, attrs, defStyleAttr), DataBindable<ZMultiScrollViewRvData> {

    /** Told when an item is clicked. */
    interface Interaction {
        fun onItemClicked(item: ZMultiScrollViewRvDataItem)
    }

    private val items = ArrayList<ZMultiScrollViewRvDataItem>()

    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter = object : Adapter<MultiCarouselViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                MultiCarouselViewHolder(ImageTextRowView(parent.context), interaction)

            override fun onBindViewHolder(holder: MultiCarouselViewHolder, position: Int) = holder.bind(items[position])

            override fun getItemCount(): Int = items.size
        }
    }

    override fun setData(data: ZMultiScrollViewRvData?) {
        items.clear()
        data?.items?.let { items.addAll(it) }
        // Every update redraws the whole list; a null data or null items list leaves the carousel
        // empty.
        adapter?.notifyDataSetChanged()
    }

    /** Holds one item of the carousel. */
    class MultiCarouselViewHolder(
        private val rowView: ImageTextRowView,
        val interaction: Interaction?
    ) : ViewHolder(rowView) {

        private var item: ZMultiScrollViewRvDataItem? = null

        init {
            // Before the first bind, item is null, so a click then reports nothing.
            rowView.setOnClickListener { item?.let { interaction?.onItemClicked(it) } }
        }

        fun bind(item: ZMultiScrollViewRvDataItem) {
            this.item = item
            // Only the image, title and subtitle are passed; no button data is given to the row.
            rowView.bindRow(item.imageData, item.titleData, item.subtitleData)
        }
    }
}
