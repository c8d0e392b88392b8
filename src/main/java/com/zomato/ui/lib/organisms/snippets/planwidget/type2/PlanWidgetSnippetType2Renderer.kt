/*
 * Renders each plan row as a PlanWidgetSnippetType2ItemView sharing the renderer's interaction.
 * When a selection payload is present, it restyles the existing row through updateSelection
 * instead of doing a full rebind.
 */
package com.zomato.ui.lib.organisms.snippets.planwidget.type2

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer

/**
 * Lays out plan rows as [PlanWidgetSnippetType2ItemView]s; a [PlanWidgetSnippetType2SelectionPayload]
 * only moves the selection highlight instead of rebinding the row.
 */
class PlanWidgetSnippetType2Renderer(
    private val interaction: PlanWidgetSnippetType2ItemView.Interaction?
) : BaseViewRenderer<PlanWidgetSnippetType2ItemData>(PlanWidgetSnippetType2ItemData::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = PlanWidgetSnippetType2ItemView(parent.context, interaction = interaction)
        // Rows fill the list width and wrap their height.
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return BaseViewHolder<PlanWidgetSnippetType2ItemView>(view, view)
    }

    override fun rebindView(item: PlanWidgetSnippetType2ItemData, holder: RecyclerView.ViewHolder?, payloads: List<Any>) {
        // If several selection payloads were queued, only the last counts. Payloads for "a" then
        // "b" select "b".
        val payload = payloads.filterIsInstance<PlanWidgetSnippetType2SelectionPayload>().lastOrNull()
        if (payload == null) {
            // With no selection payload, the base renderer's rebind handles the item as usual.
            super.rebindView(item, holder, payloads)
            return
        }
        (holder?.itemView as? PlanWidgetSnippetType2ItemView)?.updateSelection(payload.selectedId)
    }
}
