/*
 * Dispatches the values of one LiveData to the confirm-location fragment, its view model or its
 * communicator, chosen by the constructor's type code. Codes 0 and 1 both render a footer, so two
 * sources share one rendering path. Codes 3 and 6 cast to a non-null Boolean and throw if null is
 * emitted.
 */
package com.library.zomato.ordering.order.address.v2.views

import androidx.lifecycle.Observer
import com.library.zomato.ordering.location.model.ZomatoLocation
import com.library.zomato.ordering.order.address.v2.models.FooterData
import com.library.zomato.ordering.order.address.v2.models.LocationFromLatLngResponse
import com.library.zomato.ordering.order.address.v2.models.MessageData

/**
 * Observer shared by several LiveData of [ConfirmLocationFragment]; [type] selects which one it handles.
 */
class ConfirmLocationResultObserver(val fragment: ConfirmLocationFragment, val type: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (type) {
            0 -> fragment.showFooter(value as FooterData)
            1 -> fragment.showFooter(value as FooterData)
            2 -> fragment.viewmodel.onLocationResponse(value as LocationFromLatLngResponse?)
            3 -> fragment.viewmodel.setPendingLocation(value as Boolean)
            // The emitted value is ignored, so any emission, including null, triggers a header
            // refresh.
            4 -> fragment.viewmodel.onLocationHeaderRefresh()
            5 -> fragment.communicatorRef?.get()?.getLocationSearchListener()
                ?.onSnappingConfig(value as ZomatoLocation.SnappingConfig)
            6 -> fragment.communicatorRef?.get()?.setLoading(value as Boolean)
            else -> {
                // Codes outside 0 to 6 land here and forward the message to the listener even when
                // it is null.
                val messageData = value as MessageData?
                fragment.communicatorRef?.get()?.getLocationSearchListener()?.onMessage(messageData)
            }
        }
    }
}
