package com.zomato.ui.android.nitro.pageheader.viewholder

import com.zomato.ui.android.databinding.PageHeaderLayoutUikitBinding
import com.zomato.ui.android.nitro.pageheader.PageHeaderViewModel
import com.zomato.ui.atomiclib.utils.rv.BindingViewHolder

/** A page header row: binding an item hands it to the view model and applies the binding. */
class PageHeaderViewHolder(
    binding: PageHeaderLayoutUikitBinding,
    viewModel: PageHeaderViewModel
) : BindingViewHolder<PageHeaderLayoutUikitBinding, PageHeaderViewModel>(binding, viewModel)
