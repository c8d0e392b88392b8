/*
 * Builds the saved-addresses call on UserAddressRepository's service, choosing the gateway or the
 * old endpoint by endpointConfig, and builds the share-address call on the same service. Both
 * calls are enqueued, and each answer goes to the ResponseCallback: a successful response with a
 * body to onSuccess, any other response to onFailure as an IllegalStateException with the response
 * message, and a failed call's throwable to onFailure as it is.
 */
package com.library.zomato.ordering.location.useraddress

import com.library.zomato.ordering.api.AddressEndpointConfig
import com.library.zomato.ordering.location.search.LocationSearchSource
import com.zomato.commons.network.ResponseCallback
import com.zomato.commons.network.utils.NetworkUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Fetches the saved addresses through [UserAddressService]: the gateway endpoint when the config
 * forces it, the old one otherwise. With [showUiData] the addresses come with their info snippets.
 */
class UserAddressFetcher(private val showUiData: Boolean) : UserAddressesFetcher {

    /**
     * Built with the same flag; only its api is used here.
     */
    private val repository = UserAddressRepository(showUiData)

    override fun fetchUserAddresses(
        resId: Int?,
        serviceType: String?,
        source: LocationSearchSource?,
        locationContext: String?,
        endpointConfig: AddressEndpointConfig,
        callback: ResponseCallback<Any?>
    ) {
        // Only non-null values become params: with no source and service type "delivery", the map
        // holds just service_type.
        val sourceParams = HashMap<String, String>()
        source?.source?.let { sourceParams["source"] = it }
        serviceType?.let { sourceParams["service_type"] = it }
        locationContext?.let { sourceParams["location_context"] = it }
        val call: Call<UserAddressResponse> = if (endpointConfig == AddressEndpointConfig.FORCE_GATEWAY) {
            // Common params go in first, so source params with the same keys replace them;
            // show_ui_data is sent as "1" or "0".
            val params = HashMap<String, String>(NetworkUtils.getCommonParams())
            params.putAll(sourceParams)
            resId?.let { params["res_id"] = it.toString() }
            params["show_ui_data"] = (if (showUiData) 1 else 0).toString()
            repository.api.getAddressesViaGateway(params)
        } else {
            // The old endpoint takes resId, the source and the flag as arguments, and the common
            // and source params as two separate maps.
            repository.api.getAddresses(
                resId,
                null,
                if (showUiData) 1 else 0,
                null,
                null,
                null,
                source?.source,
                null,
                NetworkUtils.getCommonParams(),
                sourceParams
            )
        }
        call.enqueue(object : Callback<UserAddressResponse> {
            override fun onResponse(call: Call<UserAddressResponse>, response: Response<UserAddressResponse>) {
                val body = response.body()
                // A successful response with a null body is reported as a failure.
                if (response.isSuccessful && body != null) {
                    callback.onSuccess(body)
                } else {
                    callback.onFailure(IllegalStateException(response.message()))
                }
            }

            override fun onFailure(call: Call<UserAddressResponse>, t: Throwable) {
                callback.onFailure(t)
            }
        })
    }

    override fun shareAddress(addressId: Int, callback: ResponseCallback<AddressShareResponse>) {
        // Sends the common params only.
        repository.api.shareAddress(addressId, NetworkUtils.getCommonParams()).enqueue(object : Callback<AddressShareResponse> {
            override fun onResponse(call: Call<AddressShareResponse>, response: Response<AddressShareResponse>) {
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    callback.onSuccess(body)
                } else {
                    callback.onFailure(IllegalStateException(response.message()))
                }
            }

            override fun onFailure(call: Call<AddressShareResponse>, t: Throwable) {
                callback.onFailure(t)
            }
        })
    }
}
