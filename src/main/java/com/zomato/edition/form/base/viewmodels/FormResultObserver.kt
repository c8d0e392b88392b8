/*
 * Turns each get-response Resource into overlay state on a shared MediatorLiveData of
 * NitroOverlayData. FormViewModel registers it as the observer for the repository's get response.
 * Every status change there passes through onChanged: it becomes a loading toggle, an error
 * overlay, or a null overlay.
 */
package com.zomato.edition.form.base.viewmodels

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.network.Resource
import com.zomato.edition.form.base.models.FormGetRequestModel
import com.zomato.library.editiontsp.misc.EditionTSPUtils
import com.zomato.library.editiontsp.misc.interfaces.APIResponseInterface
import com.zomato.library.editiontsp.misc.models.FormPostRequestModel
import com.zomato.android.zcommons.overlay.NitroOverlayData

class FormResultObserver<
        GetRequest: FormGetRequestModel,
        GetResponse: APIResponseInterface,
        PostRequest: FormPostRequestModel,
        PostResponse: APIResponseInterface>(
        private val viewModel: FormViewModel<GetRequest, GetResponse, PostRequest, PostResponse>,
        private val liveData: MediatorLiveData<NitroOverlayData>,
        private val onError: () -> Unit
) : Observer<Resource<GetResponse>> {

    override fun onChanged(resource: Resource<GetResponse>) {
        val data: GetResponse? = resource.data
        // The back action is read but not used here
        data?.backAction
        // The three named statuses toggle loading or show an error, and any other status is
        // handled by the else branch.
        when (resource.status) {
            Resource.Status.SUCCESS -> {
                EditionTSPUtils.Companion.setLoadingState(false, liveData)
            }
            Resource.Status.LOADING -> {
                EditionTSPUtils.Companion.setLoadingState(true, liveData)
            }
            Resource.Status.ERROR -> {
                // A null server message falls back to the generic localized error string, so the
                // error overlay still gets text on this path.
                val message = if (resource.message != null) {
                    resource.message
                } else {
                    ResourceHelper.getString(R.string.something_went_wrong_generic)
                }
                // postValue is asynchronous and delivers on the main thread, and if several posts
                // arrive before delivery, only the last is seen. onError is handed to the error
                // overlay data unchanged.
                liveData.postValue(EditionTSPUtils.Companion.createErrorOverlayData(message, "", onError))
            }
            else -> {
                // Any status other than the three handled above clears the overlay by posting
                // null.
                liveData.postValue(null)
            }
        }
    }
}
