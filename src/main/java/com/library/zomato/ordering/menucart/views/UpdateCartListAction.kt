/*
 * Function object passing each new row list to updateAdapterList with the fragment's adapter, read
 * at each call.
 */
package com.library.zomato.ordering.menucart.views

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

internal class UpdateCartListAction(private val fragment: BaseCartFragment) : (List<UniversalRvData>) -> Unit {
    override fun invoke(items: List<UniversalRvData>) {
        fragment.updateAdapterList(fragment.adapter, items)
    }
}
