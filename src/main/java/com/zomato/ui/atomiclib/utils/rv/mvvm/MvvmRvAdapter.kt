package com.zomato.ui.atomiclib.utils.rv.mvvm

/** A list adapter of data-bound rows whose items are [MvvmRvItemData]. */
abstract class MvvmRvAdapter : RecyclerViewMvvmAdapter()
