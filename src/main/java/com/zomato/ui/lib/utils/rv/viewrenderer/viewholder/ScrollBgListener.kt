package com.zomato.ui.lib.utils.rv.viewrenderer.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.lib.organisms.snippets.models.BGLayoutData

/**
 * Moves the background [view] drawn behind the start of a horizontal rail as the rail scrolls
 * over it: with [fade] the view fades out over its own width of scrolling (alpha 1 at rest, 0 once
 * the rail has scrolled that far); without it the view slides out with the rail. Does nothing for a
 * row without background data or while [holder] is not bound.
 */
class ScrollBgListener(
    private val holder: RecyclerView.ViewHolder,
    private val data: BGLayoutData?,
    private val view: View?,
    private val fade: Boolean
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val bg = view ?: return
        if (data == null || holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return
        val width = bg.width
        if (width <= 0) return
        val offset = recyclerView.computeHorizontalScrollOffset().coerceIn(0, width)
        if (fade) {
            bg.alpha = 1f - offset.toFloat() / width
        } else {
            bg.translationX = -offset.toFloat()
        }
    }
}
