/*
 * Declares the LiveData that a screen's header and search bar bind to, plus a one-shot dismiss
 * event and a hook that changes the app location.
 */
package com.library.zomato.ordering.order.address.v2.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.zomato.commons.common.EventLiveData

interface AddressNavigationSource {

    val headerTitle: LiveData<String>
    val searchText: MutableLiveData<String>
    val tagDisplayText: MediatorLiveData<String>
    val addressPlaceholder: LiveData<String>
    val dismissEvent: EventLiveData<Unit>

    fun changeAppLocation()
}
