package com.zomato.ui.atomiclib.utils.rv.adapter.base

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BindableView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer

/**
 * Renders the footer row a list shows below its last page: the view comes from the adapter's
 * [footerListener], which also decides the data it shows.
 */
class UniversalFooterViewRenderer(
    private val footerListener: UniversalAdapter.FooterCallback
) : UniversalViewRenderer<UniversalFooterViewRenderer.FooterData, UniversalFooterViewRenderer.FooterViewHolder>(
    FooterData::class.java
) {

    /** The data of a footer row. */
    interface FooterData : UniversalRvData

    /** Holds the footer's view and shows data through its [bindableView]. */
    class FooterViewHolder(val bindableView: BindableView<FooterData>) : RecyclerView.ViewHolder(bindableView.getView())

    override fun createViewHolder(parent: ViewGroup): FooterViewHolder {
        val bindableView = footerListener.createFooterView(parent.context)
            ?: throw IllegalStateException("The footer callback gave no footer view")
        return FooterViewHolder(bindableView)
    }

    override fun bindView(item: FooterData, holder: FooterViewHolder?) {
        super.bindView(item, holder)
        holder?.bindableView?.bind(item)
    }
}
