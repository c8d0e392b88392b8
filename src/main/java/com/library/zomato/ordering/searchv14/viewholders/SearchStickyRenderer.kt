package com.library.zomato.ordering.searchv14.viewholders

import android.view.ViewGroup
import com.library.zomato.ordering.searchv14.data.HorizontalPillRvData
import com.library.zomato.ordering.searchv14.renderers.PillRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.GenericViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer

/**
 * Shows the filter rail that sticks under the search bar ([HorizontalPillRvData]) as a
 * [HorizontalPillView]. A [Payload.PillPositionPayload] redraws one pill of the rail in place
 * (e.g. its title after the applied count changed) without rebinding the whole rail.
 */
class SearchStickyRenderer(
    private val pillListener: PillView.PillListener?,
    private val interaction: PillView.Interaction?
) : UniversalViewRenderer<HorizontalPillRvData, GenericViewHolder<HorizontalPillView>>(HorizontalPillRvData::class.java) {

    /** Partial rebinds of the sticky rail. */
    sealed class Payload {
        /** The pill at [position] of the rail now shows [pillData]. */
        class PillPositionPayload(val position: Int, val pillData: PillRenderer.PillData) : Payload()
    }

    override fun createViewHolder(parent: ViewGroup): GenericViewHolder<HorizontalPillView> {
        val view = HorizontalPillView(parent.context)
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        view.interaction = interaction
        view.setListener(pillListener)
        return GenericViewHolder(view, view, view)
    }

    override fun bindView(item: HorizontalPillRvData, holder: GenericViewHolder<HorizontalPillView>?) {
        super.bindView(item, holder)
        (holder?.itemView as? HorizontalPillView)?.setData(item)
    }

    override fun rebindView(item: HorizontalPillRvData, holder: GenericViewHolder<HorizontalPillView>?, payloads: List<Any>) {
        val pillView = holder?.itemView as? HorizontalPillView
        val pillPayloads = payloads.filterIsInstance<Payload.PillPositionPayload>()
        if (pillView == null || pillPayloads.isEmpty()) {
            super.rebindView(item, holder, payloads)
            return
        }
        pillPayloads.forEach { payload ->
            if (payload.position in 0 until (pillView.adapter?.itemCount ?: 0)) {
                pillView.adapter?.updateItem(payload.position, payload.pillData)
            }
        }
    }
}
