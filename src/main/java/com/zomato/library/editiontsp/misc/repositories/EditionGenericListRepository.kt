/*
 * Loads and submits one server-driven edition list page. Loading a page, by a fetch or from a
 * preloaded response, puts loading, success or error resources into pageGetResponseLD, and a
 * submit puts its resources into pagePostResponseLD. The getters read the items, popup, bottom
 * section, buttons and footer out of a loaded response. Each getter casts the response to
 * EditionGenericListResponse and gives null for any other type. This list page names no submit
 * call of its own, so getSubmitAPIData is always null.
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
import com.zomato.library.editiontsp.misc.models.EditionGenericFormPostResponse
import com.zomato.library.editiontsp.misc.models.EditionGenericListResponse
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * Repository of a server-driven edition list page (sheets, waitlist, ...): the page is fetched from
 * the URL it is opened with and read as an [EditionGenericListResponse]. [isExternalActivity] tells
 * that the page is shown over a screen outside the edition flow, whose [apiService] was made for
 * that host.
 */
class EditionGenericListRepository(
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
     * A null preloaded response also posts an error, and nothing is fetched in its place.
     */
    override fun setPreloadedDataInRepo(preloadedData: EditionBaseResponse?) {
        // Only a list response can be shown by a list page.
        val response = preloadedData as? EditionGenericListResponse
        if (response == null) {
            pageGetResponseLD.postValue(Resource.error())
        } else {
            pageGetResponseLD.postValue(Resource.success(response))
        }
    }

    /**
     * Loading is posted first, so observers see it before the result. Only APIRequestType.GET uses
     * the GET endpoint; null or any other type sends postbackParams as a POST body. The callback
     * is handed the same pageGetResponseLD.
     */
    override fun fetchPageDetails(url: String, requestType: APIRequestType?, postbackParams: String?) {
        pageGetResponseLD.postValue(Resource.loading())
        val call = if (requestType == APIRequestType.GET) {
            apiService.getGenericListPage(url)
        } else {
            apiService.postGenericListPage(url, editionJsonBody(postbackParams))
        }
        call.enqueue(EditionPageCallback<EditionGenericListResponse>(pageGetResponseLD))
    }

    /**
     * requestType is not read: every submit is posted through submitGenericPage with postBody as
     * its body, even when GET is passed.
     */
    override fun postPageDetails(url: String, requestType: APIRequestType?, postBody: String?) {
        pagePostResponseLD.postValue(Resource.loading())
        apiService.submitGenericPage(url, editionJsonBody(postBody))
            .enqueue(EditionSubmitCallback(pagePostResponseLD))
    }

    /**
     * The items are the response's own items list, not form fields.
     */
    override fun getItemListResponse(response: EditionBaseResponse?): List<TypeData>? =
        (response as? EditionGenericListResponse)?.items

    override fun getPopupDialog(response: EditionBaseResponse?): EditionAlertDialogData? =
        (response as? EditionGenericListResponse)?.popupDialog

    /**
     * Builds a new section on each call, from the footer, the submit and skip buttons and the
     * location popup, in the order EditionBottomSectionData takes them. The result is null only
     * for a response that is not a list response. A list response that lacks all four still yields
     * a section whose fields are all null.
     */
    override fun getBottomSection(response: EditionBaseResponse?): EditionBottomSectionData? {
        val listResponse = response as? EditionGenericListResponse ?: return null
        return EditionBottomSectionData(
            listResponse.footerTextData,
            listResponse.submitButtonData,
            listResponse.skipButtonData,
            listResponse.locationModel,
        )
    }

    /**
     * The same button that getBottomSection places as the section's confirming button.
     */
    override fun getSubmitButton(response: EditionBaseResponse?): ButtonData? =
        (response as? EditionGenericListResponse)?.submitButtonData

    override fun getSubmitFooterData(response: EditionBaseResponse?): TextData? =
        (response as? EditionGenericListResponse)?.submitFooterData

    override fun getCloseButton(response: EditionBaseResponse?): ButtonData? =
        (response as? EditionGenericListResponse)?.closeButton

    /** A list page names no submit call of its own; its buttons carry their actions. */
    override fun getSubmitAPIData(response: EditionBaseResponse?): EditionAPIData? = null
}
