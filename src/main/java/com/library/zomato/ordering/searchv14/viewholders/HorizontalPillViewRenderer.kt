/*
 * Builds one HorizontalPillView per row and fills it on each bind. The view's two listeners are
 * fixed when it is created, so binding another row only swaps the pills shown.
 */
package com.library.zomato.ordering.searchv14.viewholders

import android.view.ViewGroup
import com.library.zomato.ordering.searchv14.data.HorizontalPillRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.GenericViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer

/**
 * Shows a filter rail row ([HorizontalPillRvData]) in a list as a [HorizontalPillView]: pill taps
 * go to [pillListener], filter button taps to [interaction].
 */
class HorizontalPillViewRenderer(
    private val pillListener: PillView.PillListener?,
    private val interaction: PillView.Interaction?
) : UniversalViewRenderer<HorizontalPillRvData, GenericViewHolder<HorizontalPillView>>(HorizontalPillRvData::class.java) {

    override fun createViewHolder(parent: ViewGroup): GenericViewHolder<HorizontalPillView> {
        val view = HorizontalPillView(parent.context)
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The rail hands interaction to each pill as the pill attaches to the window, so it is set
        // before any pill can show.
        view.interaction = interaction
        view.setListener(pillListener)
        return GenericViewHolder(view, view, view)
    }

    override fun bindView(item: HorizontalPillRvData, holder: GenericViewHolder<HorizontalPillView>?) {
        // The base bind runs first; setData then replaces the pills and scrolls back to the view's
        // last scroll position when that index exists in the new list.
        super.bindView(item, holder)
        (holder?.itemView as? HorizontalPillView)?.setData(item)
    }
}
