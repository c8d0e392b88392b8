package com.zomato.ui.atomiclib.utils.rv.viewrenderer.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A view holder around [itemView] that binds its item through [bindable] (by default the item
 * view itself), a DataBindable view.
 */
open class SimpleViewHolder<out T>(itemView: View, override val bindable: Any? = itemView) : RecyclerView.ViewHolder(itemView), BindingHolder {
    /** The bindable as its own type, e.g. the snippet view. */
    @Suppress("UNCHECKED_CAST")
    val binding: T?
        get() = bindable as? T
}

/**
 * A holder of [itemView] binding through [bindable], for callers that leave the holder's type to
 * the context: the result fits a holder of any type.
 */
fun SimpleViewHolder(itemView: View, bindable: Any?): SimpleViewHolder<Nothing> = SimpleViewHolder<Nothing>(itemView, bindable)
