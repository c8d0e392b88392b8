package com.zomato.ui.atomiclib.utils.rv.viewrenderer.base

import android.view.View

/** A view that shows data of type [T]. */
interface BindableView<T> {
    fun getView(): View
    fun bind(data: T?)
}
