package com.library.zomato.ordering.order.address.v2.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The location row of the address form; [progressLive] is true while the location is fetched. */
class AddressLocationViewModel : ViewModel() {
    val progressLive: MutableLiveData<Boolean> = MutableLiveData(false)
}
