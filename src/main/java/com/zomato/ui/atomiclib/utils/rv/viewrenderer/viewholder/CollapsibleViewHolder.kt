package com.zomato.ui.atomiclib.utils.rv.viewrenderer.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * A view holder of a collapsible row; a click on it hands [collapsibleData] to [interaction].
 */
open class CollapsibleViewHolder(
    itemView: View,
    val interaction: Interaction?
) : RecyclerView.ViewHolder(itemView) {

    /** The data of the row bound last. */
    var collapsibleData: UniversalRvData? = null

    interface Interaction {
        fun onCollapsibleItemClicked(data: UniversalRvData?)
    }
}
