package com.zomato.ui.atomiclib.utils.rv.viewrenderer.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A view holder around [itemView] that binds its item through [bindable] (by default the item
 * view itself), a DataBindable view.
 */
open class BaseViewHolder<T>(itemView: View, bindable: T? = null) : RecyclerView.ViewHolder(itemView), BindingHolder {
    override val bindable: Any? = bindable ?: itemView

    /** The bindable as its own type, e.g. the snippet view. */
    @Suppress("UNCHECKED_CAST")
    val binding: T?
        get() = bindable as? T
}

/** A holder of [itemView] that binds through the item view itself, typed by the view. */
fun <T : View> BaseViewHolder(itemView: T): BaseViewHolder<T> = BaseViewHolder(itemView, itemView)
