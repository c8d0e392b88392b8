package com.zomato.ui.atomiclib.utils.rv.viewrenderer.base

import android.view.View
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/** A view together with the binder that shows data of type [T] in it (often the view itself). */
class ViewBinderPair<T>(
    private val view: View,
    private val binder: DataBindable<T>
) : BindableView<T> {
    override fun getView(): View = view

    override fun bind(data: T?) {
        binder.setData(data)
    }
}
