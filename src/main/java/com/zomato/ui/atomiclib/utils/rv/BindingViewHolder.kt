package com.zomato.ui.atomiclib.utils.rv

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/** A view holder of a data-bound row: its [binding] and the view model (or view) bound with it. */
open class BindingViewHolder<B, VM>(
    val binding: ViewDataBinding,
    val viewModel: Any? = null
) : RecyclerView.ViewHolder(binding.root) {

    /** Sets [item] on the view model, when it is an ItemViewModel, and applies the binding. */
    open fun bind(item: Any?) {
        (viewModel as? ItemViewModel)?.setItem(item)
        binding.executePendingBindings()
    }
}
