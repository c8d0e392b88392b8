/*
 * Builds one horizontally scrolling row for a carousel section, and refills it on each bind with
 * one column per page that holds the page's title and subtitle text. createViewHolder makes the
 * scroll view and its inner row once. The holder keeps a reference to the row, so bind can rebuild
 * it without looking it up.
 */
package com.library.zomato.ordering.dine.commons.snippets.carousel

import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.dine.commons.DineCarouselSection
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer

/** Renders a [DineCarouselSection]: its pages side by side, each with its title and subtitle. */
class DineCarouselSectionVR :
    UniversalViewRenderer<DineCarouselSection, DineCarouselSectionVR.CarouselViewHolder>(DineCarouselSection::class.java) {

    override fun createViewHolder(parent: ViewGroup): CarouselViewHolder {
        // This row is the scroll view's only child. A HorizontalScrollView takes at most one
        // child, so pages go into this row and not into the scroll view.
        val row = LinearLayout(parent.context).apply { orientation = LinearLayout.HORIZONTAL }
        val scroll = HorizontalScrollView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            addView(row)
        }
        return CarouselViewHolder(scroll, row)
    }

    override fun bindView(item: DineCarouselSection, holder: CarouselViewHolder?) {
        super.bindView(item, holder)
        holder?.bind(item)
    }

    class CarouselViewHolder(view: HorizontalScrollView, private val row: LinearLayout) : RecyclerView.ViewHolder(view) {

        fun bind(data: DineCarouselSection) {
            // A recycled holder still has the previous section's columns, so they are dropped
            // before the new ones are added. A null items list leaves the row empty.
            row.removeAllViews()
            data.items.orEmpty().forEach { page ->
                val column = LinearLayout(row.context).apply { orientation = LinearLayout.VERTICAL }
                column.addView(ZTextView(row.context).apply { setTextData(ZTextData.create(21, page.titleData)) })
                column.addView(ZTextView(row.context).apply { setTextData(ZTextData.create(25, page.subtitleData)) })
                row.addView(column)
            }
        }
    }
}
