package com.zomato.ui.atomiclib.utils.rv.viewrenderer.base

import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/**
 * A view holder that shows its item through [bindable], a DataBindable (usually its item view);
 * the renderers in this package bind through it.
 */
interface BindingHolder {
    val bindable: Any?

    /** Hands [item] to the bindable, when it is a DataBindable. */
    @Suppress("UNCHECKED_CAST")
    fun bind(item: Any?) {
        (bindable as? DataBindable<Any?>)?.setData(item)
    }
}
