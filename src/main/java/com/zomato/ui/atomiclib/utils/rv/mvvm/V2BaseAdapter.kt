package com.zomato.ui.atomiclib.utils.rv.mvvm

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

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
}
