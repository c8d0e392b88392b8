/*
 * Reacts to save-address LiveData by either refreshing one list row or forwarding a finished
 * address result, chosen by the constructor's type code. Code 0 looks up the emitted item in the
 * fragment's adapter by equality and notifies only that position. Any other code passes a non-null
 * result to the communicator's address-result listener.
 */
package com.library.zomato.ordering.order.address.v2.views

import androidx.lifecycle.Observer
import com.library.zomato.ordering.order.address.v2.AddressResultModel
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Observer shared by several LiveData of [SaveAddressFragment]; [type] selects which one it handles.
 */
class SaveAddressObserver(val fragment: SaveAddressFragment, val type: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                val universalRvData = value as UniversalRvData?
                if (universalRvData != null && fragment.isAdded) {
                    val universalAdapter: UniversalAdapter? = fragment.adapter
                    if (universalAdapter != null) {
                        val indexOf = universalAdapter.items.indexOf(universalRvData)
                        // indexOf returns -1 for an item that is no longer in the list, and the
                        // upper bound covers items and itemCount disagreeing, so stale emissions
                        // notify nothing.
                        if (indexOf >= 0 && indexOf < universalAdapter.itemCount) {
                            universalAdapter.notifyItemChanged(indexOf)
                        }
                    }
                }
            }
            else -> {
                val addressResultModel = value as AddressResultModel?
                if (addressResultModel != null) {
                    fragment.communicator.getAddressResultListener().onAddressResult(addressResultModel)
                }
            }
        }
    }
}
