package com.library.zomato.ordering.searchv14.viewmodels

import com.zomato.ui.atomiclib.utils.rv.ItemViewModel

/**
 * View model of one separator row. Setting an item replaces [data] and notifies every bound
 * property, so the binding redraws the whole separator.
 */
class ResSeparatorViewModel : ItemViewModel() {

    var data: ResSeperatorData? = null

    override fun setItem(item: Any?) {
        data = item as? ResSeperatorData
        notifyChange()
    }
}
