package com.zomato.ui.atomiclib.utils.rv.mvvm

import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.BindingViewHolder
import com.zomato.ui.atomiclib.utils.rv.ItemViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BindingHolder

/**
 * A list adapter of data-bound rows holding [items] of type [T]. Subclasses create the holders;
 * binding hands the item at the position to the holder's view model or bindable view.
 */
abstract class MvvmAdapter<T> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items: ArrayList<T> = ArrayList()

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder, items.getOrNull(position))
    }

    internal companion object {
        /** Hands [item] to whichever kind of data-bound holder [holder] is. */
        fun bindItem(holder: RecyclerView.ViewHolder, item: Any?) {
            when (holder) {
                is ItemViewHolder<*, *> -> holder.bind(item)
                is BindingViewHolder<*, *> -> holder.bind(item)
                is BindingHolder -> holder.bind(item)
            }
        }
    }
}
