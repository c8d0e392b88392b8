package com.zomato.ui.atomiclib.utils.rv

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * A view holder of a data-bound row: its [binding] and the [viewModel] the layout is bound to;
 * [bind] hands the row's data to the view model.
 */
open class ItemViewHolder<B : ViewDataBinding, VM : ItemViewModel>(
    val binding: B,
    val viewModel: VM
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: Any?) {
        viewModel.setItem(item)
        binding.executePendingBindings()
    }
}
