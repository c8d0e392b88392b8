/*
 * Draws one onboarding box as a vertical list nested in the outer list. createViewHolder gives
 * each box its own adapter over the shared renderers. bindView paints the box's fill and border,
 * then hands the adapter the box's snippets. It first unwraps each entry to its UniversalRvData.
 */
package com.zomato.library.editiontsp.misc.viewrenderers

import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zomato.edition.onboarding.models.EditionContainerModel
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer

/**
 * A box of the onboarding page ([EditionContainerModel]): its snippets, drawn by [renderers], on the
 * box's background and border colours.
 */
class EditionSectionVR(private val renderers: List<*>) :
    UniversalViewRenderer<EditionContainerModel, EditionSectionVR.ViewHolder>(EditionContainerModel::class.java) {

    class ViewHolder(val recyclerView: RecyclerView, val adapter: UniversalAdapter) : RecyclerView.ViewHolder(recyclerView)

    override fun createViewHolder(parent: ViewGroup): ViewHolder {
        val adapter = UniversalAdapter(renderers)
        val recyclerView = RecyclerView(parent.context).apply {
            layoutParams = editionRowParams(parent)
            // A LinearLayoutManager with no orientation given stacks the snippets vertically.
            layoutManager = LinearLayoutManager(parent.context)
            isNestedScrollingEnabled = false
            this.adapter = adapter
        }
        return ViewHolder(recyclerView, adapter)
    }

    override fun bindView(item: EditionContainerModel, holder: ViewHolder?) {
        super.bindView(item, holder)
        // With no holder there is nothing to bind, so the method stops before touching colours or
        // items.
        holder ?: return
        val context = holder.recyclerView.context
        // Each bind makes a new GradientDrawable, so a reused row keeps neither fill nor border
        // from its last box. A colour that doesn't resolve leaves that part unset: no fill, or no
        // border.
        holder.recyclerView.background = GradientDrawable().apply {
            ViewUtils2.getColorFromData(context, item.bgColor)?.let { setColor(it) }
            // The border is 1 pixel wide.
            ViewUtils2.getColorFromData(context, item.borderColor)?.let { setStroke(1, it) }
        }
        // An entry is kept only when its data is a UniversalRvData. Null entries, null data and
        // other types are dropped, and a null list becomes an empty one. For example, three
        // entries with one null data give two rows.
        holder.adapter.updateItems(item.items?.mapNotNull { it?.data as? UniversalRvData }.orEmpty(), false)
    }
}
