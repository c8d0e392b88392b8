/*
 * Draws a section card as a nested vertical list. Its rows go through a UniversalAdapter built
 * from the renderers this renderer was given. Each bind paints the card's background from the
 * card's color, corner radius and border, then hands the card's items to that inner adapter.
 */
package com.application.zomato.zomatoPay.success.viewRenderer

import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.ComposableRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer

/**
 * Renders a section card of the pay success page ([ComposableRvData]): its rows, drawn by
 * [rowRenderers], on the card's background with its border and rounded corners.
 */
class ZomatoPayComposableRenderer(private val rowRenderers: List<Any>) :
    UniversalViewRenderer<ComposableRvData, ZomatoPayComposableRenderer.CardViewHolder>(ComposableRvData::class.java) {

    class CardViewHolder(parent: ViewGroup, rowRenderers: List<Any>) : RecyclerView.ViewHolder(RecyclerView(parent.context)) {
        val rows = UniversalAdapter(rowRenderers)

        init {
            val list = itemView as RecyclerView
            list.layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT
            )
            list.layoutManager = LinearLayoutManager(parent.context)
            // Nested scrolling is off, so the inner list does not take part in the outer list's
            // scrolling; it is sized to its content.
            list.isNestedScrollingEnabled = false
            list.adapter = rows
        }
    }

    override fun createViewHolder(parent: ViewGroup): CardViewHolder = CardViewHolder(parent, rowRenderers)

    override fun bindView(item: ComposableRvData, holder: CardViewHolder?) {
        super.bindView(item, holder)
        holder ?: return
        val context = holder.itemView.context
        holder.itemView.background = GradientDrawable().apply {
            // A missing color gives 0, which as an ARGB int is fully transparent.
            setColor(item.bgColor?.getColor(context, 0) ?: 0)
            // A corner radius of 0 means square corners. Any other value is a dimension resource,
            // resolved to pixels.
            cornerRadius = if (item.cornerRadius == 0) 0f else ResourceHelper.getDimension(item.cornerRadius)
            val border = item.borderColor?.getColor(context, 0) ?: 0
            // The stroke needs both a non-zero color and a non-zero width. For example, a red
            // border with width 0 draws no border, and neither does a width with no border color.
            if (border != 0 && item.borderWidth != 0) setStroke(ResourceHelper.getDimensionPixelOffset(item.borderWidth), border)
        }
        holder.rows.submitList(item.items)
    }
}
