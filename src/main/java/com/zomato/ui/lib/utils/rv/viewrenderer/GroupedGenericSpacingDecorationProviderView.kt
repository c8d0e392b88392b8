/*
 * Turns each GroupedSpacingData into a blank full-width View. Its height and background are reset
 * on every bind, so a recycled holder fits the new item.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.ColorUtils
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer
import com.zomato.ui.lib.utils.rv.data.GroupedSpacingData

/** Renders [GroupedSpacingData] as an empty row of its height (8dp when not given) and colour. */
class GroupedGenericSpacingDecorationProviderView :
    UniversalViewRenderer<GroupedSpacingData, GroupedGenericSpacingDecorationProviderView.ViewHolder>(GroupedSpacingData::class.java) {

    class ViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(View(parent.context))

    override fun createViewHolder(parent: ViewGroup) = ViewHolder(parent)

    override fun bindView(item: GroupedSpacingData, holder: ViewHolder?) {
        super.bindView(item, holder)
        val view = holder?.itemView ?: return
        /**
         * The height is taken in dp, scaled by screen density and truncated; for example, 8 at
         * density 2.75 gives 22 pixels. A null height uses 8.
         */
        val height = ((item.height ?: 8) * view.resources.displayMetrics.density).toInt()
        view.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, height)
        /**
         * A colour that cannot be resolved leaves the row transparent.
         */
        view.setBackgroundColor(ColorUtils.resolve(view.context, item.bgColor) ?: Color.TRANSPARENT)
    }
}
