package com.zomato.ui.atomiclib.utils.rv.viewrenderer.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A view holder that shows its item through [bindable], a DataBindable (usually its item view). */
open class BaseRendererViewHolder(
    itemView: View,
    override val bindable: Any? = itemView
) : RecyclerView.ViewHolder(itemView), BindingHolder
