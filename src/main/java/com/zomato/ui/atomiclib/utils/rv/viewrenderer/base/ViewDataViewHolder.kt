package com.zomato.ui.atomiclib.utils.rv.viewrenderer.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A view holder of the view [view], showing its item through [bindable] (usually the same view). */
open class ViewDataViewHolder<V : View, B>(
    val view: V,
    override val bindable: B
) : RecyclerView.ViewHolder(view), BindingHolder
