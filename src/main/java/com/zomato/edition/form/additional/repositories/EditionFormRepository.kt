/*
 * Implements the form contract for the additional form. submitPost and fetchForm first post a
 * loading Resource to the matching LiveData. They then enqueue an EditionApi call whose callback
 * posts the final success or error back through this repository. The LiveData live in a wrapped
 * FormRepository and the getters forward to it, so callbacks and view models see the same
 * instances.
 */
package com.zomato.edition.form.additional.repositories

import androidx.lifecycle.MutableLiveData
import com.zomato.commons.network.Resource
import com.zomato.crystal.data.RetrofitHelper
import com.zomato.edition.EditionApi
import com.zomato.edition.EditionDeepLinkRouter
import com.zomato.edition.form.additional.models.EditionFormAdditionalPostResponse
import com.zomato.edition.form.base.repo.FormRepoContract
import com.zomato.edition.form.base.repo.FormRepository
import com.zomato.edition.form.basic.models.EditionFormGetRequestModel
import com.zomato.library.editiontsp.misc.models.EditionFormGetResponseModel
import com.zomato.library.editiontsp.misc.models.EditionFormPostRequestModel

class EditionFormRepository :
    FormRepoContract<EditionFormGetRequestModel, EditionFormGetResponseModel,
            EditionFormPostRequestModel, EditionFormAdditionalPostResponse> {

    /**
     * Holds the LiveData returned by the three getters at the end of this class.
     */
    private val formRepository: FormRepository<EditionFormGetRequestModel,
            EditionFormGetResponseModel, EditionFormPostRequestModel, EditionFormAdditionalPostResponse> =
        FormRepository<EditionFormGetRequestModel, EditionFormGetResponseModel, EditionFormPostRequestModel, EditionFormAdditionalPostResponse>()

    private val editionApi = RetrofitHelper.createService(EditionApi::class.java)

    override fun submitPost(model: EditionFormPostRequestModel) {
        getPostResponse().postValue(Resource.loading())
        // The URL comes from EditionDeepLinkRouter, not from the model; the model is sent only as
        // the request body.
        editionApi.postAdditionalForm(EditionDeepLinkRouter.ckycSubmitUrl, model)
            .enqueue(EditionFormPostCallback(this))
    }

    override fun fetchForm(model: EditionFormGetRequestModel) {
        getFormGetResponse().postValue(Resource.loading())
        // The request model is not used here; the page URL alone decides what is fetched.
        editionApi.fetchFormData(EditionDeepLinkRouter.ckycPageUrl)
            .enqueue(EditionFormGetCallback(this))
    }

    override fun getSelectionForm(): MutableLiveData<Resource<EditionFormGetResponseModel>> = formRepository.getSelectionForm()

    override fun getPostResponse() = formRepository.getPostResponse()

    override fun getFormGetResponse() = formRepository.getFormGetResponse()

}
