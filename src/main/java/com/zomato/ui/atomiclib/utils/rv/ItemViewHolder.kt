package com.zomato.ui.atomiclib.utils.rv

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * A view holder of a row showing items of type [T]: its view, and the [viewModel] (an
 * ItemViewModel or an ItemBinder) that [bind] hands the row's item to. A data-bound row also
 * keeps its [binding], whose pending bindings are applied after each bind.
 */
open class ItemViewHolder<T, VM>(
    itemView: View,
    val viewModel: VM
) : RecyclerView.ViewHolder(itemView) {

    var binding: ViewDataBinding? = null
        private set

    constructor(binding: ViewDataBinding, viewModel: VM) : this(binding.root, viewModel) {
        this.binding = binding
    }

    fun bind(item: Any?) {
        when (val vm = viewModel) {
            is ItemViewModel -> vm.setItem(item)
            is ItemBinder -> vm.setItem(item)
        }
        binding?.executePendingBindings()
    }
}
