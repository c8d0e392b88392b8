package com.zomato.ui.atomiclib.utils.rv.mvvm

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.data.CustomRecyclerViewData

/**
 * A list adapter of data-bound rows holding [items] of type [T]. Subclasses create the holder of
 * each view type; a type they do not know gets an empty row.
 */
abstract class V2BaseAdapter<T> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items: ArrayList<T> = ArrayList()

    abstract fun createViewHolder(parent: RecyclerView, viewType: Int): RecyclerView.ViewHolder?

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        createViewHolder(parent as RecyclerView, viewType) ?: object : RecyclerView.ViewHolder(View(parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        MvvmAdapter.bindItem(holder, items.getOrNull(position))
    }

    override fun getItemCount(): Int = items.size

    /** The list type of the row at [position] (its CustomRecyclerViewData type), 0 for other items. */
    override fun getItemViewType(position: Int): Int =
        (items.getOrNull(position) as? CustomRecyclerViewData)?.getType() ?: 0

    /** Replaces the rows with [list] and redraws the list. */
    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<T>?) {
        items.clear()
        list?.let { items.addAll(it) }
        notifyDataSetChanged()
    }
}
