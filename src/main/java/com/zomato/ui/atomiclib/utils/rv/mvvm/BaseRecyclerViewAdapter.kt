package com.zomato.ui.atomiclib.utils.rv.mvvm

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.ItemViewHolder

/**
 * A list adapter of data-bound rows holding [items] of type [T]; subclasses create an
 * ItemViewHolder for each view type, and binding hands the item to its view model.
 */
abstract class BaseRecyclerViewAdapter<T> : RecyclerView.Adapter<ItemViewHolder<*, *>>() {

    val items: ArrayList<T> = ArrayList()

    abstract fun onCreateViewHolder(parent: RecyclerView, viewType: Int): ItemViewHolder<*, *>

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<*, *> =
        onCreateViewHolder(parent as RecyclerView, viewType)

    override fun onBindViewHolder(holder: ItemViewHolder<*, *>, position: Int) {
        holder.bind(items.getOrNull(position))
    }

    override fun getItemCount(): Int = items.size
}
