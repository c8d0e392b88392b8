package com.library.zomato.ordering.location.useraddress

import com.library.zomato.ordering.api.AddressEndpointConfig
import com.library.zomato.ordering.location.search.LocationSearchSource
import com.zomato.commons.network.ResponseCallback

/** Where a location search gets the user's saved addresses from, and how it shares one. */
interface UserAddressesFetcher {

    /**
     * Fetches the saved addresses for the search opened from [source] (for the restaurant [resId]
     * and [serviceType], when set); [endpointConfig] picks the endpoint. [callback] gets the
     * UserAddressResponse or the failure.
     */
    fun fetchUserAddresses(
        resId: Int?,
        serviceType: String?,
        source: LocationSearchSource?,
        locationContext: String?,
        endpointConfig: AddressEndpointConfig,
        callback: ResponseCallback<Any?>
    )

    /** Asks for the message to share the saved address [addressId] with. */
    fun shareAddress(addressId: Int, callback: ResponseCallback<AddressShareResponse>)
}
