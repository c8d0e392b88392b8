/*
 * Supplies credits strip rows to a recycler list. Each view holder wraps a new CreditsStripView,
 * which is passed to BindableViewHolder twice.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typeCreditsStrip

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BindableViewHolder

/**
 * The callback is handed to every view this renderer creates. spanCount defaults to 1.
 */
class CreditsStripRenderer(private val callback: CreditsStripListener?, spanCount: Int = 1) :
    BaseViewRenderer<CreditsStripData>(
        CreditsStripData::class.java,
        spanCount
    ) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = CreditsStripView(parent.context, callback).let { BindableViewHolder(it, it) }
}
