package com.zomato.ui.lib.utils.rv.viewrenderer

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.ColorUtils
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer
import com.zomato.ui.lib.utils.rv.data.PlaceholderData

/**
 * Draws a [PlaceholderData] row: blank space of the row's height (none when unset) on its
 * background colour. The row takes no taps, so [interaction] is only kept for the callers' shape.
 */
class PlaceholderRenderer @JvmOverloads constructor(
    @Suppress("UNUSED_PARAMETER") interaction: Any? = null
) : UniversalViewRenderer<PlaceholderData, PlaceholderRenderer.ViewHolder>(PlaceholderData::class.java) {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun createViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(View(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)
        })

    override fun bindView(item: PlaceholderData, holder: ViewHolder?) {
        super.bindView(item, holder)
        val view = holder?.itemView ?: return
        val density = view.resources.displayMetrics.density
        view.layoutParams = (view.layoutParams ?: RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)).apply {
            height = ((item.height ?: 0) * density).toInt()
        }
        view.setBackgroundColor(ColorUtils.resolve(view.context, item.bgColor) ?: Color.TRANSPARENT)
    }
}
