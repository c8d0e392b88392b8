/*
 * Supplies the loading row for paged lists. The holder builds its whole layout in code: a padded,
 * full-width frame with a centred spinner. There is no bind override, so nothing from the item
 * reaches the view.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer
import com.zomato.ui.lib.utils.rv.data.PagingProgressData

/** Renders [PagingProgressData] as a spinner centred in a row, shown while the next page loads. */
class PagingProgressRenderer :
    UniversalViewRenderer<PagingProgressData, PagingProgressRenderer.ViewHolder>(PagingProgressData::class.java) {

    class ViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(FrameLayout(parent.context)) {
        init {
            // This is 16 dp in pixels; at a density of 2.0 it gives 32 px above and below the
            // spinner, with no side padding.
            val padding = (16 * parent.resources.displayMetrics.density).toInt()
            itemView.setPadding(0, padding, 0, padding)
            // The frame is full width and wraps its height, so the row is the spinner plus the
            // padding.
            itemView.layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT
            )
            (itemView as FrameLayout).addView(ProgressBar(parent.context), FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER
            ))
        }
    }

    /**
     * Turns off the base renderer's scale animation for this row.
     */
    override fun shouldAddScaleAnimation(): Boolean = false

    override fun createViewHolder(parent: ViewGroup) = ViewHolder(parent)
}
