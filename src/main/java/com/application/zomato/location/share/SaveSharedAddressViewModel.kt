package com.application.zomato.location.share

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.library.zomato.ordering.utils.LocationAnalytics
import com.zomato.commons.common.SingleLiveEvent

/**
 * The page that offers to save an address another user shared: [addressText] is the shared
 * address (blank hides the address part), [sharedAddressId] the share's id for tracking.
 */
class SaveSharedAddressViewModel(
    val sharedAddressId: String?,
    sharedAddress: String?
) : ViewModel() {

    class Factory(private val sharedAddressId: String?, private val sharedAddress: String?) :
        ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            SaveSharedAddressViewModel(sharedAddressId, sharedAddress) as T
    }

    val addressText = MutableLiveData<String?>(sharedAddress)

    /** Whether the address part of the page shows: only with an address to save. */
    val showAddress = MutableLiveData(!sharedAddress.isNullOrBlank())

    /** Closes the page; true when the address was saved. */
    val closePage = SingleLiveEvent<Boolean>()

    fun onCloseButtonClicked() {
        closePage.value = false
    }

    fun onSaveAddrButtonClicked() {
        LocationAnalytics.sendSharedAddressSaveTapped(null, null, sharedAddressId, addressText.value)
        closePage.value = true
    }
}
