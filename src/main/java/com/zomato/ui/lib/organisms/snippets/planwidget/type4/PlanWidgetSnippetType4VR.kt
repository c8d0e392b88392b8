package com.zomato.ui.lib.organisms.snippets.planwidget.type4

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer

/** Lays out [PlanWidgetSnippetDataType4] items as [PlanWidgetType4View]s. */
class PlanWidgetSnippetType4VR(
    private val listener: PlanWidgetType4View.ActionListener?
) : BaseViewRenderer<PlanWidgetSnippetDataType4>(PlanWidgetSnippetDataType4::class.java) {

    /** Payload telling a bound plan widget whether to show its refreshing state. */
    data class CartGoldPayload(val shouldShowShimmer: Boolean)

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = PlanWidgetType4View(parent.context, listener = listener)
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return BaseViewHolder<PlanWidgetType4View>(view, view)
    }

    override fun rebindView(item: PlanWidgetSnippetDataType4, holder: RecyclerView.ViewHolder?, payloads: List<Any>) {
        val payload = payloads.filterIsInstance<CartGoldPayload>().lastOrNull()
        if (payload == null) {
            super.rebindView(item, holder, payloads)
            return
        }
        item.setShouldShowShimmer(payload.shouldShowShimmer)
        (holder?.itemView as? PlanWidgetType4View)?.setShimmer(payload.shouldShowShimmer)
    }
}
