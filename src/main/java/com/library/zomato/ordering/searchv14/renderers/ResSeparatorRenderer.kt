/*
 * Creates data-bound separator rows for ResSeperatorData items. Each new holder inflates
 * item_res_separator, binds it, and attaches its own ResSeparatorViewModel.
 */
package com.library.zomato.ordering.searchv14.renderers

import android.view.LayoutInflater
import android.view.ViewGroup

import com.application.zomato.R
import com.library.zomato.ordering.databinding.ItemResSeparatorBinding
import com.library.zomato.ordering.searchv14.viewmodels.ResSeparatorViewModel
import com.library.zomato.ordering.searchv14.viewmodels.ResSeperatorData
import com.zomato.ui.atomiclib.utils.rv.BindingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BindingViewRenderer

 class ResSeparatorRenderer : BindingViewRenderer<ResSeperatorData, BindingViewHolder<ItemResSeparatorBinding, ResSeparatorViewModel>>(
        ResSeperatorData::class.java
) {
    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<ItemResSeparatorBinding, ResSeparatorViewModel> {
        // The layout is inflated with the parent for layout params but attachToRoot false, so the
        // RecyclerView attaches the row itself.
        val binding = ItemResSeparatorBinding.bind(
                LayoutInflater.from(parent.context).inflate(
                        R.layout.item_res_separator,
                        parent,
                        false
                )
        )
        val vm = ResSeparatorViewModel()
        // The view model is set on the binding so the layout's expressions read from it; each
        // holder gets a fresh instance.
        binding.viewmodel = vm
        return BindingViewHolder(binding, vm)
    }
}
