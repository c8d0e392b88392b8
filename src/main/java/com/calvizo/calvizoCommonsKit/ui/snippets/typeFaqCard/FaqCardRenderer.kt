/*
 * Supplies FAQ card rows to a recycler list. Each holder wraps a new FaqCardView, passed to
 * BindableViewHolder twice, and spanCount defaults to 1.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typeFaqCard

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BindableViewHolder

class FaqCardRenderer(spanCount: Int = 1) :
    BaseViewRenderer<FaqCardData>(
        FaqCardData::class.java,
        spanCount
    ) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = FaqCardView(parent.context).let { BindableViewHolder(it, it) }
}
