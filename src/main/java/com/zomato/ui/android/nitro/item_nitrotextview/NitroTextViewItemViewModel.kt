package com.zomato.ui.android.nitro.item_nitrotextview

import com.zomato.ui.atomiclib.utils.rv.ItemViewModel

/** Binds a [NitroTextViewRvData] row. */
class NitroTextViewItemViewModel : ItemViewModel() {

    var data: NitroTextViewRvData? = null
        private set

    override fun setItem(item: Any?) {
        data = item as? NitroTextViewRvData
        notifyChange()
    }

    val text: String?
        get() = data?.text

    val textViewType: Int
        get() = data?.nitroTextViewType ?: 0

    val textColor: Int
        get() = data?.textViewColor ?: 0
}
