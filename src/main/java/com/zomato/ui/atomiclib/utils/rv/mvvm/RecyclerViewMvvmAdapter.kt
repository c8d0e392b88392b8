package com.zomato.ui.atomiclib.utils.rv.mvvm

import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalRvAdapter

/**
 * A list adapter of data-bound rows; subclasses create the holders, and binding hands the item at
 * the position to the holder's view model or bindable view.
 */
abstract class RecyclerViewMvvmAdapter : UniversalRvAdapter() {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        MvvmAdapter.bindItem(holder, getItem(position))
    }
}
