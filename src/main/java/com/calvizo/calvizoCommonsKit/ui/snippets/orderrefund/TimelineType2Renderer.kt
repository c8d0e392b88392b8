/*
 * Supplies the list adapter with holders for TimelineDataType2 items, each a new TimelineType2VH
 * that fills the parent's width and wraps its content height, with every holder sharing the
 * renderer's interaction.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.orderrefund

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BindableViewHolder
import com.zomato.ui.lib.organisms.snippets.timeline.type2.TimelineDataType2

class TimelineType2Renderer(private val interaction: TimelineType2VH.Interaction) :
    BaseViewRenderer<TimelineDataType2>(TimelineDataType2::class.java) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = TimelineType2VH(
            parent.context,
            interaction = interaction
        ).apply {
            layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        // The view serves as both the holder's item view and the target that setData is called on.
        return BindableViewHolder(view, view)
    }
}
