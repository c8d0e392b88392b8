package com.zomato.ui.android.recyclerViews.universalRV.viewRenderer

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.android.recyclerViews.universalRV.models.SeparatorItemData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer

/**
 * Draws a [SeparatorItemData] row: a one-pixel line in the item's colour, inset by its side
 * padding (16dp when unset), with its top and bottom padding around it, on its background colour.
 */
open class UniversalSpacingVR : UniversalViewRenderer<SeparatorItemData, UniversalSpacingVR.SpacingViewHolder>(
    SeparatorItemData::class.java
) {

    class SpacingViewHolder(val container: FrameLayout, val line: View) : RecyclerView.ViewHolder(container)

    override fun createViewHolder(parent: ViewGroup): SpacingViewHolder {
        val container = FrameLayout(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        val line = View(parent.context)
        container.addView(line, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1))
        return SpacingViewHolder(container, line)
    }

    override fun bindView(item: SeparatorItemData, holder: SpacingViewHolder?) {
        super.bindView(item, holder)
        holder ?: return
        val context = holder.container.context
        val side = if (item.sidePadding == Int.MIN_VALUE) (16 * context.resources.displayMetrics.density).toInt() else item.sidePadding
        holder.container.setPadding(side, item.topPadding, side, item.bottomPadding)
        holder.line.setBackgroundColor(
            if (item.colorRes != 0) ContextCompat.getColor(context, item.colorRes) else Color.LTGRAY
        )
        holder.container.setBackgroundColor(ViewUtils2.getColorFromData(context, item.bgColorData) ?: Color.TRANSPARENT)
    }
}
