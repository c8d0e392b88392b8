/*
 * Drives the KYC options screen. It inherits page loading from the generic list view model,
 * pointed at the KYC page URL. From the repository's get resource it derives location-popup and
 * banner streams, and it builds an overlay from the get and post resources. Submitting sends the
 * flow type with the stored coordinates. For the PAN flow with no coordinates, it signals
 * locationCaptureLD instead of posting.
 */
package com.zomato.edition.options

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.common.APIRequestType
import com.zomato.commons.network.Resource
import com.zomato.edition.EditionDeepLinkRouter
import com.zomato.library.editiontsp.misc.EditionTSPUtils
import com.zomato.library.editiontsp.misc.models.EditionKYCOptionsGetResponseModel
import com.zomato.library.editiontsp.misc.models.EditionRequestLocationModel
import com.zomato.library.editiontsp.misc.models.EditionTitleBGModel
import com.zomato.library.editiontsp.misc.viewmodels.EditionGenericListViewModel
import org.json.JSONObject

class EditionKYCOptionsViewModel(val repo: EditionKYCOptionsRepository) :
    EditionGenericListViewModel(
        EditionDeepLinkRouter.kycPageUrl, APIRequestType.GET, repo
    ) {

    var  mSelectedOptionID: String? = null
    /**
     * Set from outside; postKYCOptionsFormData reads latitude and longitude to decide whether a
     * PAN submit can go ahead.
     */
    var  mLatitude        : String? = null
    var  mLongitude       : String? = null
    /**
     * Written only inside bannerModelLD's mapping on a successful load, so it updates only while
     * bannerModelLD has an active observer.
     */
    var  mActivePosition  : Int?    = null
    var  postbackParams   : String? = null

    /**
     * Unlike the banner mapping, this ignores status: any resource whose data is a KYC get
     * response yields its location model.
     */
    val locationPopupData: LiveData<EditionRequestLocationModel?> =
            repo.getPageGetResponseLD().map { data ->
            (data.data as? EditionKYCOptionsGetResponseModel)?.locationModel
        }

    // Also remembers the active position of a successful response
    val bannerModelLD = repo.getPageGetResponseLD().map { resource ->
        if (resource.status == Resource.Status.SUCCESS) {
            val model = (resource.data as? EditionKYCOptionsGetResponseModel)
            mActivePosition = model?.activePosition
            model?.bannerData
        } else {
            null
        }
    }

    /** The loader while the page or a choice is sent, the page's error with a Retry that loads it again. */
    override val overlayLD by lazy {
        MediatorLiveData<NitroOverlayData>().apply {
            // An error shows the error overlay, whose Retry calls getPageDetails. Any other status
            // shows the loader only while loading, so success hides it.
            addSource(pageGetResponseLD) {
                value = if (it.status == Resource.Status.ERROR) EditionTSPUtils.createErrorOverlayData(null, it.message.orEmpty()) { getPageDetails() }
                else EditionTSPUtils.createLoadingOverlayData(it.status == Resource.Status.LOADING)
            }
            // Post errors never raise the error overlay; this source only toggles the loader.
            addSource(pagePostResponseLD) { value = EditionTSPUtils.createLoadingOverlayData(it.status == Resource.Status.LOADING) }
        }
    }

    /**
     * Posted with null purely as a signal for the UI to capture location; the value carries
     * nothing.
     */
    val locationCaptureLD = MutableLiveData<Unit?>()

    companion object {
        const val REQUEST_PARAM_FLOW_TYPE = "flow_type"
        const val REQUEST_PARAM_LATITUDE  = "latitude"
        const val REQUEST_PARAM_LONGITUDE = "longitude"

        // Ignores modelClass and always builds EditionKYCOptionsViewModel, so it must only be
        // asked for that class.
        class Factory(val repo: EditionKYCOptionsRepository) : ViewModelProvider.NewInstanceFactory() {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return EditionKYCOptionsViewModel(repo) as T
            }
        }
    }

    fun postKYCOptionsFormData(isFlowTypePan: Boolean, paramFlowTypeVal: String?) {
        // Example: a PAN flow with both coordinates null signals location capture and sends
        // nothing. If either coordinate is set, or the flow is not PAN, the body is built and
        // posted.
        val postBody = if (isFlowTypePan && mLatitude == null && mLongitude == null) {
            locationCaptureLD.postValue(null)
            null
        } else {
            val mHashMap = hashMapOf<String, String?>()

            // These keys are the same names serialized by EditionOptionPostRequestModel.
            mHashMap[REQUEST_PARAM_FLOW_TYPE] = paramFlowTypeVal
            mHashMap[REQUEST_PARAM_LATITUDE]  = mLatitude
            mHashMap[REQUEST_PARAM_LONGITUDE] = mLongitude

            JSONObject(mHashMap).toString()
        }

        postBody?.let {
            val postUrl = EditionDeepLinkRouter.kycSubmitUrl
            postPageDetails(postUrl, APIRequestType.POST, it)
        }
    }
}
