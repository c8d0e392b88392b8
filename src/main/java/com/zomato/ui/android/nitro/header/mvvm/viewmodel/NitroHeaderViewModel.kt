package com.zomato.ui.android.nitro.header.mvvm.viewmodel

import com.zomato.ui.android.nitro.header.mvvm.data.HeaderRvData
import com.zomato.ui.atomiclib.utils.rv.ItemViewModel

/** Binds a section header row ([HeaderRvData]): its title and subtitle. */
open class NitroHeaderViewModel<T> : ItemViewModel() {

    var data: HeaderRvData? = null
        private set

    override fun setItem(item: Any?) {
        data = item as? HeaderRvData
        notifyChange()
    }

    val title: String?
        get() = data?.title

    val subtitle: String?
        get() = data?.subtitle
}
