package com.zomato.ui.android.nitro.textViewNew

import com.zomato.ui.atomiclib.utils.rv.ItemViewModel

/** Binds a [TextViewData] row: its title and image. */
open class TextViewViewModel<T : TextViewData> : ItemViewModel() {

    var data: T? = null
        protected set

    @Suppress("UNCHECKED_CAST")
    override fun setItem(item: Any?) {
        data = item as? T
        notifyChange()
    }

    val title: String?
        get() = data?.title

    val imageUrl: String?
        get() = data?.imageUrl
}
