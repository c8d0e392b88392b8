/*
 * Holds one mutable text LiveData and exposes it as the provider's liveData.
 */
package com.library.zomato.ordering.order.address.v2.viewmodels

import androidx.lifecycle.MutableLiveData

class AddressTextHolder : MutableStateProvider {

    val _textLiveData = MutableLiveData<String>()

    override val liveData: MutableLiveData<String>
        get() = _textLiveData

}
