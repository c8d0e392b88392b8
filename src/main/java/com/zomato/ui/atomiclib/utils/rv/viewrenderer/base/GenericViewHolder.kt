package com.zomato.ui.atomiclib.utils.rv.viewrenderer.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A view holder around [itemView] that binds its item through [bindable] (by default the item
 * view itself), a DataBindable view; [view] is the snippet view when it is given apart.
 */
open class GenericViewHolder<T>(
    itemView: View,
    override val bindable: Any? = itemView,
    private val view: T? = null
) : RecyclerView.ViewHolder(itemView), BindingHolder {
    /** The snippet view, or else the bindable as its own type. */
    @Suppress("UNCHECKED_CAST")
    val binding: T?
        get() = view ?: bindable as? T
}
