/*
 * A view model drives a page that is loaded through the repository it delegates to, turns that
 * page into display LiveData and submits form data back. Kotlin interface delegation supplies
 * pageGetResponseLD, pagePostResponseLD and the fetch and post calls from repo, and the form
 * helpers from formPostHandler. getPageDetails or setPreloadedDataToPage fills pageGetResponseLD,
 * and every lazy derived LiveData maps its latest data. postPageDetails builds the post body and
 * sends it to submitAPIData's url, so submitAPIData must be set first. The result then reaches the
 * toast, next-action and overlay streams through pagePostResponseLD.
 */
package com.zomato.library.editiontsp.misc.viewmodels

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.google.android.play.core.assetpacks.h1
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.common.APIRequestType
import com.zomato.commons.network.Resource
import com.zomato.library.editiontsp.misc.helpers.EditionFormHelper
import com.zomato.library.editiontsp.misc.interfaces.EditionBaseResponse
import com.zomato.library.editiontsp.misc.interfaces.EditionGenericRepositoryInterface
import com.zomato.library.editiontsp.misc.interfaces.EditionListViewModelContract
import com.zomato.library.editiontsp.misc.interfaces.EditionFormPostHandler
import com.zomato.library.editiontsp.misc.models.EditionAPIData
import com.zomato.library.editiontsp.misc.models.FormValidationData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

import org.json.JSONException
import org.json.JSONObject

import payments.zomato.upibind.sushi.data.transformLiveData

open class EditionGenericListViewModel(
    val url: String?,
    val requestType: APIRequestType?,
    repo: EditionGenericRepositoryInterface,
    formPostHandler: EditionFormPostHandler = EditionFormHelper()
) : ViewModel(), EditionListViewModelContract,
    EditionGenericRepositoryInterface by repo,
    EditionFormPostHandler by formPostHandler {

    /**
     * Receives the validation result only when no form data was produced but a position was, so
     * the UI can point at the failing item.
     */
    override val validationFormLD = MutableLiveData<FormValidationData>()

    override var closeButtonData: ButtonData? = null

    override var preloadedData: EditionBaseResponse? = null

    override var submitAPIData: EditionAPIData? = null

    override var submitButtonData: ButtonData? = null

    /**
     * Built on first read; each derived stream like this one yields null whenever the response or
     * its data is null.
     */
    override val submitPayloadLD by lazy {
        pageGetResponseLD.transformLiveData { getSubmitAPIData(it?.data) }
    }

    open val timelineProgressStepper by lazy {
        pageGetResponseLD.transformLiveData { it?.data?.timelineProgressStepperData }
    }

    override var requestParams: String? = null

    override fun getPageDetails() {
        // Skips fetching when url or requestType is null; a null requestParams is passed through
        // as is.
        val url = this.url ?: return
        val type = requestType ?: return
        fetchPageDetails(url, type, requestParams)
    }

    override fun setPreloadedDataToPage() {
        // Does nothing until preloadedData has been assigned.
        val preloadedData = preloadedData ?: return
        setPreloadedDataInRepo(preloadedData)
    }

    override val closeButtonLD by lazy {
        pageGetResponseLD.transformLiveData { getCloseButton(it?.data) }
    }

    override val pageListLD by lazy {
        pageGetResponseLD.transformLiveData { response ->
            getItemListResponse(response?.data)?.mapNotNull { item -> item.data as? UniversalRvData }
        }
    }

    override fun postPageDetails(list: List<UniversalRvData>) {
        val validationData = preparePostData(list)
        validationData.formData?.let {
            val apiPostBody = submitAPIData?.body
            var postBody: String = convertHashMapToPostBody(it)

            if (apiPostBody != null) {
                // Merge every key of the API's own body into the form's post body
                var output: JSONObject? = null
                try {
                    val json1 = JSONObject(postBody)
                    val json2 = JSONObject(apiPostBody)
                    // A null or zero key count skips the merge; otherwise API keys overwrite
                    // same-named form keys, so form {"a":1,"b":2} and API {"b":3} give
                    // {"a":1,"b":3}.
                    val keyCount = json2.names()?.length()
                    if (keyCount != null && keyCount != 0) {
                        val keys = json2.keys()
                        while (keys.hasNext()) {
                            val key = keys.next()
                            json1.put(key, json2.get(key))
                        }
                    }
                    output = json1
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                output?.let { result ->
                    postBody = result.toString()
                }
            }
            // Without a submit URL nothing is posted, and no validation result is reported either.
            val submitUrl: String = submitAPIData?.url ?: return
            postPageDetails(submitUrl, APIRequestType.POST, postBody)
            return
        }
        // With no form data, a non-null position marks the item that failed validation.
        validationData.position?.let {
            validationFormLD.postValue(validationData)
            return
        }
        h1.b0("Validation Illegal State: Generic -> Position: ${validationData.position}")
    }

    open val pageTitleLD by lazy {
        pageGetResponseLD.transformLiveData { it?.data?.toolbarModel?.title }
    }

    open val toolbarLD by lazy {
        pageGetResponseLD.transformLiveData { it?.data?.toolbarModel }
    }

    override val submitFooterLD by lazy {
        pageGetResponseLD.transformLiveData { getSubmitFooterData(it?.data) }
    }

    /**
     * Passes each POST resource through unchanged.
     */
    open val postResponseLD by lazy {
        pagePostResponseLD.transformLiveData { it }
    }

    override val showToastLD by lazy {
        pagePostResponseLD.transformLiveData { it?.data?.message }
    }

    override val submitButtonLD by lazy {
        pageGetResponseLD.transformLiveData { getSubmitButton(it?.data) }
    }

    val bottomSectionLD by lazy {
        pageGetResponseLD.transformLiveData { getBottomSection(it?.data) }
    }

    override val nextActionLD by lazy {
        pagePostResponseLD.transformLiveData { it?.data?.nextAction }
    }

    /**
     * Each source maps its own status, and the last one to emit sets the value. GET LOADING gives
     * an undimmed overlay and GET SUCCESS or ERROR a dimmed one, while POST does the reverse. Any
     * other status, including null, leaves the value as it was.
     */
    override val overlayLD by lazy {
        MediatorLiveData<NitroOverlayData>().apply {
            addSource(pageGetResponseLD) {
                if (pageGetResponseLD.value?.status === Resource.Status.LOADING)
                    value = NitroOverlayData(shouldDimBackground = false)
                else if (pageGetResponseLD.value?.status === Resource.Status.SUCCESS ||
                    pageGetResponseLD.value?.status === Resource.Status.ERROR
                )
                    value = NitroOverlayData(shouldDimBackground = true)
            }
            addSource(pagePostResponseLD) {
                if (pagePostResponseLD.value?.status === Resource.Status.LOADING)
                    value = NitroOverlayData(shouldDimBackground = true)
                else if (pagePostResponseLD.value?.status === Resource.Status.SUCCESS ||
                    pagePostResponseLD.value?.status === Resource.Status.ERROR
                )
                    value = NitroOverlayData(shouldDimBackground = false)
            }
        }
    }
}
