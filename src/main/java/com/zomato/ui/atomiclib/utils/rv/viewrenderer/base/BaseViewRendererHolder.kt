package com.zomato.ui.atomiclib.utils.rv.viewrenderer.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A view holder of a renderer row whose content sits in [containerView] (the item view by default). */
open class BaseViewRendererHolder(
    itemView: View,
    val containerView: View = itemView
) : RecyclerView.ViewHolder(itemView)
