/*
 * Sends the location search screen's two network requests through one Retrofit service and turns
 * their answers into callback calls. A text search is queued with its filters and the app's common
 * parameters. A successful body is repacked into the search view model's response type, and the
 * queued call is handed back so a newer search can cancel it. A details request builds a parameter
 * map from the picked location, adds the device's position and accuracy, and passes the body or
 * the error straight to its callback. Both methods return before any answer arrives.
 */
package com.library.zomato.ordering.location.search.api

import com.library.zomato.ordering.location.LocationFacade
import com.library.zomato.ordering.location.model.ZomatoLocation
import com.library.zomato.ordering.location.search.SearchType
import com.library.zomato.ordering.location.search.model.AddressSearchViewModel
import com.library.zomato.ordering.order.address.v2.models.LocationFromLatLngResponse
import com.zomato.commons.network.ResponseCallback
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.commons.network.utils.NetworkUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** [LocationSearchApi] over [LocationSearchService]. */
class LocationSearchApiFetcher : LocationSearchApi {

    /**
     * Built once per fetcher and shared by both requests.
     */
    private val service: LocationSearchService = RetrofitHelper.createService(LocationSearchService::class.java)

    override fun searchLocations(
        searchText: String,
        cityId: Int?,
        addressId: Int?,
        searchType: SearchType,
        isAddressFlow: Boolean,
        callback: ResponseCallback<AddressSearchViewModel.SearchResponse>
    ): Call<LocationSearchResultsResponse> {
        // Arguments are positional, so the nulls and flags must stay in the service method's
        // parameter order; the search type goes as its lowercased name, e.g. VOICE_TO_SEARCH
        // becomes "voice_to_search".
        val call = service.searchLocations(
            searchText,
            cityId,
            addressId,
            searchType.name.lowercase(),
            null,
            null,
            null,
            null,
            isAddressFlow,
            null,
            null,
            NetworkUtils.getCommonParams()
        )
        call.enqueue(object : Callback<LocationSearchResultsResponse> {
            override fun onResponse(call: Call<LocationSearchResultsResponse>, response: Response<LocationSearchResultsResponse>) {
                val body = response.body()
                // An error status and an empty body both count as failure, carried as an
                // IllegalStateException with the HTTP status message.
                if (!response.isSuccessful || body == null) {
                    callback.onFailure(IllegalStateException(response.message()))
                    return
                }
                // A null show_empty_message counts as false. An HTTP success whose status is not
                // "success" still lands here, with isSuccess false.
                callback.onSuccess(
                    AddressSearchViewModel.SearchResponse(
                        body.countries,
                        body.totalCount,
                        body.message,
                        body.isSuccess,
                        body.showEmptyMessage == true,
                        body.footerText,
                        body.topSnippets,
                        body.topSnippetsV2
                    )
                )
            }

            override fun onFailure(call: Call<LocationSearchResultsResponse>, t: Throwable) {
                // A cancelled call (a newer search replaced it) reports nothing.
                if (!call.isCanceled) {
                    callback.onFailure(t)
                }
            }
        })
        // Cancelling this same call makes Retrofit report it through onFailure with isCanceled
        // set, which is kept silent above.
        return call
    }

    override fun fetchLocationDetails(
        resId: Int?,
        location: ZomatoLocation,
        isAddressFlow: Boolean,
        source: String?,
        callback: ResponseCallback<LocationFromLatLngResponse>
    ) {
        val locationParams = HashMap<String, String>()
        // The user-defined coordinate wins over the entity's, and each axis falls back on its own.
        locationParams["lat"] = (location.userDefinedLatitude ?: location.entityLatitude).toString()
        locationParams["lon"] = (location.userDefinedLongitude ?: location.entityLongitude).toString()
        // An address id of 0 means no saved address, so the key is left out.
        if (location.addressId != 0) locationParams["address_id"] = location.addressId.toString()
        // entity_id is sent only together with entity_type.
        location.entityType?.let {
            locationParams["entity_type"] = it
            locationParams["entity_id"] = location.entityId.toString()
        }
        // The device latitude and longitude go as null while no device location is stored; the
        // accuracy loses any fraction, so 12.8 is sent as 12.
        service.getLocationGeodata(
            resId,
            locationParams,
            isAddressFlow,
            location.locationType,
            source,
            LocationFacade.getInstance().locationStore.deviceLocation?.latitude,
            LocationFacade.getInstance().locationStore.deviceLocation?.longitude,
            LocationFacade.locationAccuracy.toInt(),
            location.entityTitle,
            location.entitySubtitle,
            NetworkUtils.getCommonParams()
        ).enqueue(object : Callback<LocationFromLatLngResponse> {
            override fun onResponse(call: Call<LocationFromLatLngResponse>, response: Response<LocationFromLatLngResponse>) {
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    callback.onSuccess(body)
                } else {
                    callback.onFailure(IllegalStateException(response.message()))
                }
            }

            // Unlike the search, every failure is passed on, since this call is never handed back
            // and cannot be cancelled from outside.
            override fun onFailure(call: Call<LocationFromLatLngResponse>, t: Throwable) {
                callback.onFailure(t)
            }
        })
    }
}
