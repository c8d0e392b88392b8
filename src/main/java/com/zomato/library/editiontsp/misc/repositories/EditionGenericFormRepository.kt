/*
 * Loads and submits one server-driven edition form sheet. A fetch or a preloaded response puts a
 * loading, success or error resource into pageGetResponseLD, and a submit puts its resources into
 * pagePostResponseLD; callers observe these through the two getters. The other getters pick what
 * the page shows out of a loaded response. Each of them first casts the response to
 * EditionGenericFormGetResponse and gives null for anything else, so a response of another kind
 * reads as an empty page.
 */
package com.zomato.library.editiontsp.misc.repositories

import androidx.lifecycle.MutableLiveData
import com.zomato.commons.common.APIRequestType
import com.zomato.commons.network.Resource
import com.zomato.library.editiontsp.EditionApiService
import com.zomato.library.editiontsp.misc.helpers.EditionGenericListDeserializer.TypeData
import com.zomato.library.editiontsp.misc.interfaces.EditionBaseResponse
import com.zomato.library.editiontsp.misc.interfaces.EditionGenericRepositoryInterface
import com.zomato.library.editiontsp.misc.models.EditionAPIData
import com.zomato.library.editiontsp.misc.models.EditionAlertDialogData
import com.zomato.library.editiontsp.misc.models.EditionBottomSectionData
import com.zomato.library.editiontsp.misc.models.EditionGenericFormGetResponse
import com.zomato.library.editiontsp.misc.models.EditionGenericFormPostResponse
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * Repository of a server-driven edition form sheet: the page is read as an
 * [EditionGenericFormGetResponse], whose form fields are the items and whose submit action names
 * the call the filled form is posted to. [isExternalActivity] as in [EditionGenericListRepository].
 */
class EditionGenericFormRepository(
    @Transient private val apiService: EditionApiService,
    val isExternalActivity: Boolean
) : EditionGenericRepositoryInterface, Serializable {

    /**
     * Both LiveData fields, like the service, are left out of the repository's Java serialization.
     */
    @Transient
    private val pageGetResponseLD = MutableLiveData<Resource<EditionBaseResponse>>()

    @Transient
    private val pagePostResponseLD = MutableLiveData<Resource<EditionGenericFormPostResponse>>()

    override fun getPageGetResponseLD(): MutableLiveData<Resource<EditionBaseResponse>> = pageGetResponseLD

    override fun getPagePostResponseLD(): MutableLiveData<Resource<EditionGenericFormPostResponse>> =
        pagePostResponseLD

    /**
     * A null response or one of any other type posts an error and not a success, so the page fails
     * visibly instead of showing a form with no fields. Nothing is fetched here.
     */
    override fun setPreloadedDataInRepo(preloadedData: EditionBaseResponse?) {
        val response = preloadedData as? EditionGenericFormGetResponse
        if (response == null) {
            pageGetResponseLD.postValue(Resource.error())
        } else {
            pageGetResponseLD.postValue(Resource.success(response))
        }
    }

    /**
     * Loading is posted before the call goes out, so observers see it ahead of the result. Only
     * APIRequestType.GET uses the GET endpoint; any other value, null included, sends
     * postbackParams as a POST body. The callback is handed the same pageGetResponseLD.
     */
    override fun fetchPageDetails(url: String, requestType: APIRequestType?, postbackParams: String?) {
        pageGetResponseLD.postValue(Resource.loading())
        val call = if (requestType == APIRequestType.GET) {
            apiService.getGenericFormPage(url)
        } else {
            apiService.postGenericFormPage(url, editionJsonBody(postbackParams))
        }
        call.enqueue(EditionPageCallback<EditionGenericFormGetResponse>(pageGetResponseLD))
    }

    /**
     * requestType is not read: every submit goes out through submitGenericPage with postBody as
     * its body. For example, a submitAction whose request type is GET is still posted.
     */
    override fun postPageDetails(url: String, requestType: APIRequestType?, postBody: String?) {
        pagePostResponseLD.postValue(Resource.loading())
        apiService.submitGenericPage(url, editionJsonBody(postBody))
            .enqueue(EditionSubmitCallback(pagePostResponseLD))
    }

    /**
     * The page's items are the form's field list. The result is null when the response is not a
     * form response or carries no form.
     */
    override fun getItemListResponse(response: EditionBaseResponse?): List<TypeData>? =
        (response as? EditionGenericFormGetResponse)?.form?.formFieldList

    /** A form sheet has no popup. */
    override fun getPopupDialog(response: EditionBaseResponse?): EditionAlertDialogData? = null

    /** A form sheet shows its submit button and footer, not a bottom section. */
    override fun getBottomSection(response: EditionBaseResponse?): EditionBottomSectionData? = null

    override fun getSubmitButton(response: EditionBaseResponse?): ButtonData? =
        (response as? EditionGenericFormGetResponse)?.submitButton

    override fun getSubmitFooterData(response: EditionBaseResponse?): TextData? =
        (response as? EditionGenericFormGetResponse)?.submitFooterData

    override fun getCloseButton(response: EditionBaseResponse?): ButtonData? =
        (response as? EditionGenericFormGetResponse)?.closeButton

    /**
     * The call that the filled form is posted to, taken from the response's submitAction.
     */
    override fun getSubmitAPIData(response: EditionBaseResponse?): EditionAPIData? =
        (response as? EditionGenericFormGetResponse)?.submitAction
}
