package com.zomato.ui.lib.organisms.snippets.imagetext.type19

import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.lib.organisms.snippets.imagetext.common.ImageTextRowView

/** Holds one [ZCarouselGalleryRvDataItem]; a click on it goes to [interaction]. */
class ZCarouselGalleryViewHolder(
    private val rowView: ImageTextRowView,
    var interaction: Interaction? = null
) : RecyclerView.ViewHolder(rowView) {

    /** Told when a gallery item is clicked. */
    interface Interaction {
        fun onCarouselGalleryItemClicked(item: ZCarouselGalleryRvDataItem)
    }

    private var item: ZCarouselGalleryRvDataItem? = null

    init {
        rowView.setOnClickListener { item?.let { interaction?.onCarouselGalleryItemClicked(it) } }
    }

    fun bind(item: ZCarouselGalleryRvDataItem?) {
        this.item = item
        rowView.bindRow(item?.imageData, item?.titleData, item?.subtitleData)
    }
}
