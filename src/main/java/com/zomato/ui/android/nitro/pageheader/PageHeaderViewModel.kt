package com.zomato.ui.android.nitro.pageheader

import android.view.View
import com.zomato.ui.atomiclib.utils.rv.ItemViewModel

/** Binds a [PageHeaderItem]: its title, and its subtitle when there is one. */
class PageHeaderViewModel(private var item: PageHeaderItem?) : ItemViewModel() {

    override fun setItem(item: Any?) {
        this.item = item as? PageHeaderItem
        notifyChange()
    }

    val title: String?
        get() = item?.title

    val subtitle: String?
        get() = item?.subtitle

    val subtitleVisibility: Int
        get() = if (item?.subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
}
