/*
 * Draws a divider line across the full width. The view is created one pixel tall, and each bind
 * sets the item's height and background colour, so a recycled view takes the new item's values.
 * The colour comes from the item's ColorData when that resolves, and from the grey resource
 * otherwise.
 */
package com.library.zomato.ordering.menucart.rv.renderers

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer

/** A thin line between menu rows ([Data]): [Data.color] or grey, [Data.heightPx] tall. */
class MenuSeparatorVR : UniversalViewRenderer<MenuSeparatorVR.Data, MenuSeparatorVR.ViewHolder>(Data::class.java) {

    /**
     * heightPx defaults to 1, the same height the view is created with.
     */
    data class Data(val color: ColorData? = null, val heightPx: Int = 1) : UniversalRvData

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun createViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(View(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1)
        })

    override fun bindView(item: Data, holder: ViewHolder?) {
        super.bindView(item, holder)
        val view = holder?.itemView ?: return
        view.layoutParams = view.layoutParams.apply { height = item.heightPx }
        view.setBackgroundColor(
            ViewUtils2.getColorFromData(view.context, item.color) ?: ResourceHelper.getColor(R.color.sushi_grey_200)
        )
    }
}
