package com.library.zomato.ordering.location.useraddress

import com.zomato.commons.network.retrofit.RetrofitHelper
import retrofit2.Callback

/**
 * Where the saved addresses come from. [enabled] asks the server to send each address with its
 * info snippets (sent as 1, otherwise 0).
 */
class UserAddressRepository(val enabled: Boolean) {
    val api: UserAddressService = RetrofitHelper.createService(UserAddressService::class.java)

    /** Fetches the message to share the saved address [addressId] with; [callback] hears the answer. */
    fun fetchShareDetails(addressId: Int, callback: Callback<AddressShareResponse>) {
        api.shareAddress(addressId, emptyMap()).enqueue(callback)
    }
}
