package com.zomato.ui.atomiclib.utils.rv.viewrenderer.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/** A view holder that shows items of type [T] through [bindable] (usually its item view). */
open class UniversalViewHolder<T>(
    itemView: View,
    override val bindable: DataBindable<T>?
) : RecyclerView.ViewHolder(itemView), BindingHolder
