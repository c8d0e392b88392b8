package com.zomato.ui.lib.utils.rv.viewrenderer.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer
import com.zomato.ui.lib.utils.rv.data.HorizontalOverlayRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.HorizontalListOverlayViewHolder

/**
 * Renders [HorizontalOverlayRvData] rows: a horizontal rail whose items are drawn by [renderers],
 * scrolling over the row's background layout, with its footer layout at the end. Background button
 * taps go to [callback]. The holder is told when its row is attached to and detached from the
 * window (its scroll effects, flipper and video follow that).
 */
@Suppress("UNCHECKED_CAST")
class HorizontalListOverlayViewRenderer(
    renderers: List<*>,
    private val callback: HorizontalListOverlayViewHolder.ActionCallback? = null
) : UniversalViewRenderer<HorizontalOverlayRvData, HorizontalListOverlayViewHolder>(HorizontalOverlayRvData::class.java) {

    private val renderers = renderers as List<UniversalViewRenderer<out UniversalRvData, RecyclerView.ViewHolder>>

    override fun createViewHolder(parent: ViewGroup): HorizontalListOverlayViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_horizontal_list_overlay, parent, false)
        val holder = HorizontalListOverlayViewHolder(view, renderers, callback)
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) = holder.onAttachToWindow()
            override fun onViewDetachedFromWindow(v: View) = holder.onDetachFromWindow()
        })
        return holder
    }

    override fun bindView(item: HorizontalOverlayRvData, holder: HorizontalListOverlayViewHolder?) {
        super.bindView(item, holder)
        holder?.bind(item)
    }
}
