/*
 * Receives the result of a saved-address request and writes it into AddressSearchViewModel's
 * LiveData. Load slot 1 is marked LOADED on both success and failure. A non-empty list also
 * updates the initial display count, and the list and count are persisted in shared preferences.
 */
package com.library.zomato.ordering.location.search.model

import com.library.zomato.ordering.location.useraddress.UserAddressResponse
import com.zomato.commons.helpers.SharedPrefsHelper
import com.zomato.commons.network.LoadState
import com.zomato.commons.network.ResponseCallback
import com.zomato.crystal.data.ZomatoCrystalUtils

class AddressesLoadCallback(val viewModel: AddressSearchViewModel) : ResponseCallback<Any?> {
    override fun onFailure(throwable: Throwable) {
        viewModel.loadState.postValue(Pair(1, LoadState.LOADED))
        // Re-posts the current addresses, or an empty list if none were loaded, so observers still
        // fire. Addresses already shown stay instead of being cleared.
        viewModel.userAddresses.postValue(viewModel.userAddresses.value ?: emptyList())
    }

    override fun onSuccess(response: Any?) {
        // The response is cast, not type-checked, so any other type throws ClassCastException from
        // this callback rather than reaching onFailure.
        val _response = response as UserAddressResponse
        viewModel.loadState.postValue(Pair(1, LoadState.LOADED))
        val addressList =
            _response.user?.addresses?.takeIf { it.isNotEmpty() }
        if (addressList != null) {
            // Only a positive count replaces the view model's value. Zero, negative or null keeps
            // the old one, so a current 3 stays 3 if the server sends 0.
            _response.user?.noOfAddrShownInitially?.takeIf { it > 0 }?.let {
                viewModel.initialDisplayCount = it
            }
            viewModel.userAddresses.postValue(addressList)
            // Cache the addresses and the initial display count for later launches
            if (addressList.isNotEmpty()) {
                SharedPrefsHelper.putString(
                    "CACHED_USER_ADDRESSES",
                    ZomatoCrystalUtils.getAdapterGson().toJson(addressList)
                )
            }
            // Written on every successful load, whether or not the server sent a count, so the
            // cache holds whatever value the view model currently has.
            SharedPrefsHelper.putInt(
                viewModel.initialDisplayCount,
                "CACHED_USER_INITIAL_DISPLAY_COUNT"
            )
        } else {
            onFailure(Throwable())
        }
    }
}
