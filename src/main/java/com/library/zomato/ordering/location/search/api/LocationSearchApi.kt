package com.library.zomato.ordering.location.search.api

import com.library.zomato.ordering.location.model.ZomatoLocation
import com.library.zomato.ordering.location.search.SearchType
import com.library.zomato.ordering.location.search.model.AddressSearchViewModel
import com.library.zomato.ordering.order.address.v2.models.LocationFromLatLngResponse
import com.zomato.commons.network.ResponseCallback
import retrofit2.Call

/**
 * The network side of the location search screen: text search for places and the details of one
 * picked location.
 */
interface LocationSearchApi {

    /**
     * Searches places matching [searchText] (within [cityId] when given, around the address
     * [addressId] when given) and answers through [callback]. The returned call can be cancelled
     * when a newer search starts.
     */
    fun searchLocations(
        searchText: String,
        cityId: Int?,
        addressId: Int?,
        searchType: SearchType,
        isAddressFlow: Boolean,
        callback: ResponseCallback<AddressSearchViewModel.SearchResponse>
    ): Call<LocationSearchResultsResponse>

    /** Fetches the geodata of [location] (for restaurant [resId], opened from [source]). */
    fun fetchLocationDetails(
        resId: Int?,
        location: ZomatoLocation,
        isAddressFlow: Boolean,
        source: String?,
        callback: ResponseCallback<LocationFromLatLngResponse>
    )
}
