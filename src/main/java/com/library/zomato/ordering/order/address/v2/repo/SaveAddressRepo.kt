package com.library.zomato.ordering.order.address.v2.repo

import androidx.lifecycle.MutableLiveData
import com.zomato.commons.network.LoadState

/** The load state of the save-address form (loading while an address is being saved). */
class SaveAddressRepo {
    val loadState: MutableLiveData<LoadState> = MutableLiveData(LoadState.LOADED)
}
