/*
 * Loads and submits the KYC options page over Retrofit. Each call's progress goes out as a
 * Resource on one of two LiveData streams: one for the page load, one for the form post. Every
 * call first posts loading, then success or error from the async callback. The getter overrides
 * pull items, popup, bottom section, submit button and footer out of a loaded response. They
 * return null when that response is not a generic list response.
 */
package com.zomato.edition.options

import androidx.lifecycle.MutableLiveData
import com.zomato.commons.common.APIRequestType
import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.BaseRetrofitCallback
import com.zomato.crystal.data.ZomatoCrystalUtils
import com.zomato.edition.EditionApi
import com.zomato.library.editiontsp.misc.EditionTSPUtils
import com.zomato.library.editiontsp.misc.helpers.EditionGenericListDeserializer.TypeData
import com.zomato.library.editiontsp.misc.interfaces.EditionBaseResponse
import com.zomato.library.editiontsp.misc.interfaces.EditionGenericRepositoryInterface
import com.zomato.library.editiontsp.misc.models.EditionAPIData
import com.zomato.library.editiontsp.misc.models.EditionAlertDialogData
import com.zomato.library.editiontsp.misc.models.EditionBottomSectionData
import com.zomato.library.editiontsp.misc.models.EditionGenericFormPostResponse
import com.zomato.library.editiontsp.misc.models.EditionGenericListResponse
import com.zomato.library.editiontsp.misc.models.EditionKYCOptionsGetResponseModel
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import retrofit2.Call
import retrofit2.Response

class EditionKYCOptionsRepository : EditionGenericRepositoryInterface {
    /**
     * Both the get and the post calls go through this single service instance.
     */
    private val service = ZomatoCrystalUtils.createRetrofitService(EditionApi::class.java)
    private val pageGetResponseLD  = MutableLiveData<Resource<EditionBaseResponse>>()
    private val pagePostResponseLD = MutableLiveData<Resource<EditionGenericFormPostResponse>>()

    override fun getPageGetResponseLD(): MutableLiveData<Resource<EditionBaseResponse>> {
        return pageGetResponseLD
    }

    override fun getPagePostResponseLD(): MutableLiveData<Resource<EditionGenericFormPostResponse>> {
        return pagePostResponseLD
    }

    /**
     * Lets a caller skip the network. A preloaded generic list response is published as success,
     * and any other type is published as Resource.error().
     */
    override fun setPreloadedDataInRepo(preloadedData: EditionBaseResponse) {
        val response = (preloadedData as? EditionGenericListResponse) ?: run {
            pageGetResponseLD.postValue(Resource.error())
            return
        }
        pageGetResponseLD.postValue(Resource.success(response))
    }

    override fun fetchPageDetails(
        url: String,
        requestType: APIRequestType,
        postbackParams: String?) {
        // Post Loading State
        pageGetResponseLD.postValue(Resource.loading())
        // The postback params are sent as the request body, wrapped by createStringRequestBody.
        val requestBody = EditionTSPUtils.createStringRequestBody(postbackParams)
        service.getKycOptions(url, requestBody).enqueue(object :
            BaseRetrofitCallback<EditionKYCOptionsGetResponseModel>() {
            override fun onFailureImpl(
                call: Call<EditionKYCOptionsGetResponseModel>?,
                t: Throwable?) {
                // Network or conversion failures post a bare Resource.error() with no message.
                pageGetResponseLD.postValue(Resource.error())
            }

            override fun onResponseImpl(call: Call<EditionKYCOptionsGetResponseModel>,
                response: Response<EditionKYCOptionsGetResponseModel>,) {
                // There are three outcomes. A body with status "success" posts success. A body
                // with any other status makes takeIf yield null, so the elvis posts an error with
                // the body's message. A null body posts an error with response.message(). Example:
                // status "failed" with message "Invalid" gives Resource.error("Invalid").
                response.body()?.let { body ->
                    (body.takeIf { body.status == "success" }?.also {
                        pageGetResponseLD.postValue(Resource.success(it))
                    })
                } ?: pageGetResponseLD.postValue(Resource.error(response.body()?.message ?: response.message()))
            }
        })
    }

    override fun postPageDetails(url: String, requestType: APIRequestType, postBody: String) {
        // Same flow as fetchPageDetails, but it feeds pagePostResponseLD, so a submit never
        // overwrites the loaded page's resource.
        pagePostResponseLD.postValue(Resource.loading())
        service.postKycOptions(url, EditionTSPUtils.createStringRequestBody(postBody))
            .enqueue(object : BaseRetrofitCallback<EditionKYCOptionsPostResponseModel>() {
                override fun onFailureImpl(
                    call: Call<EditionKYCOptionsPostResponseModel>?,
                    t: Throwable?) {
                    pagePostResponseLD.postValue(Resource.error())
                }

                override fun onResponseImpl(
                    call: Call<EditionKYCOptionsPostResponseModel>,
                    response: Response<EditionKYCOptionsPostResponseModel>,) {
                    // Same three outcomes as the get callback: only a body whose status is
                    // "success" is published as success.
                    response.body()?.let { body ->
                        (body.takeIf { body.status == "success" }?.also {
                            pagePostResponseLD.postValue(Resource.success(it))
                        })
                    } ?: pagePostResponseLD.postValue(Resource.error(response.body()?.message ?: response.message()))
                }
            })
    }

    override fun getItemListResponse(response: EditionBaseResponse?): List<TypeData>? {
        // A null response or any type other than EditionGenericListResponse yields no items.
        return if (response is EditionGenericListResponse) response.items else null
    }

    override fun getPopupDialog(response: EditionBaseResponse?): EditionAlertDialogData? {
        // This is let, not ?.let, so it runs on null too; the is check then fails and null is
        // returned.
        return response.let {
            if (it is EditionGenericListResponse) it.popupDialog else null
        }
    }

    override fun getBottomSection(response: EditionBaseResponse?): EditionBottomSectionData? {
        // Bundles the footer text, submit and skip buttons and location model into one
        // bottom-section object.
        val genericListModel = (response as? EditionGenericListResponse) ?: return null
        return EditionBottomSectionData(
            genericListModel.footerTextData,
            genericListModel.submitButtonData,
            genericListModel.skipButtonData,
            genericListModel.locationModel,
        )
    }

    override fun getSubmitButton(response: EditionBaseResponse?): ButtonData? {
        return response.let {
            if (it is EditionGenericListResponse) it.submitButtonData else null
        }
    }

    override fun getSubmitFooterData(response: EditionBaseResponse?): TextData? {
        return response.let {
            if (it is EditionGenericListResponse) it.submitFooterData else null
        }
    }

    /**
     * This page has no close button; the result is null whatever the response.
     */
    override fun getCloseButton(response: EditionBaseResponse?): ButtonData? {
        return null
    }

    /**
     * No separate submit API data is offered here; it is always null.
     */
    override fun getSubmitAPIData(response: EditionBaseResponse?): EditionAPIData? = null
}
