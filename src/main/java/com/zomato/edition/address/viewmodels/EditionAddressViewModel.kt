/*
 * Drives the address screen from the two repository LiveData channels. The fetch and submit
 * methods post a loading state and then enqueue a request whose callback posts the outcome. Mapped
 * LiveData pull the toolbar title, the stepper data and the list items out of fetch results, and
 * the error toast text out of submit results. A mediator merges both channels into one overlay
 * state, so a loader or an error view covers the page while either request runs or fails.
 */
package com.zomato.edition.address.viewmodels

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.application.zomato.R
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.edition.EditionDeepLinkRouter
import com.zomato.edition.address.models.EditionAddressGetRequest
import com.zomato.edition.address.models.EditionAddressPostRequest
import com.zomato.edition.address.repo.EditionAddressRepository
import com.zomato.edition.address.repo.GetAddressCallback
import com.zomato.edition.address.repo.PostAddressCallback
import com.zomato.library.editiontsp.misc.EditionTSPUtils

class EditionAddressViewModel : ViewModel() {
    val repository = EditionAddressRepository()
    val messageLiveData = MutableLiveData<String>()
    var addressType: String? = null

    /**
     * Fed by both channels through handleResource, so whichever channel posted last decides the
     * overlay.
     */
    val overlayData = MediatorLiveData<NitroOverlayData?>()

    /**
     * Yields null for anything but success, and the fragment ignores null, so the last title stays
     * during reloads and errors.
     */
    val toolbarTitleData = repository.getLiveData.map {
        when (it.status) {
            Resource.Status.SUCCESS -> it.data?.toolbarData?.progressStepperData?.upperText
            else -> null
        }
    }

    /**
     * Maps whatever data the resource carries, in any status, and not only on success.
     */
    val progressData = repository.getLiveData.map {
        it.data?.toolbarData?.progressStepperData
    }

    /**
     * Only submit errors produce text, so a failed fetch is shown by the overlay alone, without a
     * toast.
     */
    val errorMessage = repository.postLiveData.map {
        when (it.status) {
            Resource.Status.ERROR -> it.message
            else -> null
        }
    }

    val loadingData = repository.getLiveData.map {
        it.data?.items
    }

    init {
        overlayData.apply {
            // Both sources share one handler, and the error retry it wires always calls
            // fetchAddressData, even after a failed submit.
            addSource(repository.getLiveData) { resource ->
                handleResource(this, this@EditionAddressViewModel, resource)
            }
            addSource(repository.postLiveData) { resource ->
                handleResource(this, this@EditionAddressViewModel, resource)
            }
        }
    }

    /**
     * The loading state is posted before enqueueing so the overlay shows a loader at once. The
     * callback's later post replaces it.
     */
    fun fetchAddressData() {
        // Defaults to "home" when the fragment has not set a type.
        val addressType = addressType ?: "home"
        repository.getLiveData.postValue(Resource.loading())
        repository.api.getAddress(EditionDeepLinkRouter.addressPageUrl, EditionAddressGetRequest(addressType)).enqueue(
            GetAddressCallback(repository)
        )
    }

    fun submitAddress(postRequest: EditionAddressPostRequest) {
        repository.postLiveData.postValue(Resource.loading())
        repository.api.postAddress(EditionDeepLinkRouter.addressSubmitUrl, postRequest).enqueue(
            PostAddressCallback(repository)
        )
    }

    companion object {
        /**
         * Maps a resource status to overlay data: loader off on success, loader on while loading,
         * an error view on error, and null for any other status. The view model is passed in so
         * the error view's retry can refetch the page.
         */
        fun handleResource(
            overlayData: MediatorLiveData<NitroOverlayData?>,
            viewModel: EditionAddressViewModel,
            resource: Resource<*>
        ) {
            when (resource.status) {
                Resource.Status.SUCCESS -> overlayData.postValue(EditionTSPUtils.createLoadingOverlayData(false))
                Resource.Status.LOADING -> overlayData.postValue(EditionTSPUtils.createLoadingOverlayData(true))
                Resource.Status.ERROR -> {
                    // Falls back to the generic string when the resource has no message, as in the
                    // callbacks' failure path.
                    val errorMessage = resource.message ?: ResourceUtils.getString(R.string.something_went_wrong_generic)
                    overlayData.postValue(
                        EditionTSPUtils.createErrorOverlayData(errorMessage, "", viewModel::fetchAddressData)
                    )
                }
                else -> overlayData.postValue(null)
            }
        }
    }
}
