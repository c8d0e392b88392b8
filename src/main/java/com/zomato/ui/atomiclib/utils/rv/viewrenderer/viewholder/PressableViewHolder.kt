package com.zomato.ui.atomiclib.utils.rv.viewrenderer.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A view holder whose [pressableView] (the item view by default) shows the pressed state. */
open class PressableViewHolder(
    itemView: View,
    val pressableView: View = itemView
) : RecyclerView.ViewHolder(itemView)
