/*
 * Starts the form's network calls and holds the LiveData streams their results land in. Form get
 * and post results live in formRepository and are reached through getters. submitPost and
 * fetchForm post loading, then enqueue a call whose callback posts the outcome to that same
 * stream. fieldLiveData and pollerLiveData are plain fields, written by EditionFieldCallback and
 * FormPollerListener.
 */
package com.zomato.edition.form.basic.repositories

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.zomato.commons.network.Resource
import com.zomato.crystal.data.RetrofitHelper
import com.zomato.edition.EditionApi
import com.zomato.edition.EditionDeepLinkRouter
import com.zomato.edition.form.base.repo.FormRepoContract
import com.zomato.edition.form.base.repo.FormRepository
import com.zomato.edition.form.basic.models.EditionFieldResponse
import com.zomato.edition.form.basic.models.EditionFormBasicPollerModel
import com.zomato.edition.form.basic.models.EditionFormGetRequestModel
import com.zomato.edition.form.basic.models.EditionFormPostResponseModel
import com.zomato.library.editiontsp.misc.models.EditionFormGetResponseModel
import com.zomato.library.editiontsp.misc.models.EditionFormPostRequestModel

class EditionFormRepository(private val lifecycleOwner: LifecycleOwner) :
    FormRepoContract<EditionFormGetRequestModel, EditionFormGetResponseModel, EditionFormPostRequestModel, EditionFormPostResponseModel> {

    /**
     * getSelectionForm, getPostResponse and getFormGetResponse all delegate to this.
     */
    val formRepository = FormRepository<EditionFormGetRequestModel, EditionFormGetResponseModel, EditionFormPostRequestModel, EditionFormPostResponseModel>()

    val api: EditionApi = RetrofitHelper.createRetrofitService(EditionApi::class.java)

    /**
     * Set from outside this class; EditionFormViewModel.onCleared stops it and resets it to null.
     */
    var poller: FormPoller? = null

    val pollerLiveData = MutableLiveData<Resource<EditionFormBasicPollerModel>>()

    val fieldLiveData = MutableLiveData<Resource<EditionFieldResponse>>()

    override fun submitPost(request: EditionFormPostRequestModel) {
        // Loading is posted before the call is enqueued, so observers see the pending state before
        // the callback posts a result.
        postResponse.postValue(Resource.loading())
        api.postForm(
            EditionDeepLinkRouter.qdeSubmitUrl,
            request
        ).enqueue(EditionFormPostCallback(this))
    }

    override fun fetchForm(request: EditionFormGetRequestModel) {
        formGetResponse.postValue(Resource.loading())
        api.fetchForm(
            EditionDeepLinkRouter.qdePageUrl,
        ).enqueue(EditionFormGetCallback(this))
    }

    override fun getSelectionForm(): MutableLiveData<Resource<EditionFormGetResponseModel>> = formRepository.getSelectionForm()

    override fun getPostResponse(): MutableLiveData<Resource<EditionFormPostResponseModel>> = formRepository.getPostResponse()

    override fun getFormGetResponse(): MutableLiveData<Resource<EditionFormGetResponseModel>> = formRepository.getFormGetResponse()

    /**
     * Without JvmName, this property's getter would compile to getPostResponse() and clash on the
     * JVM with the overridden function of that name. Kotlin callers still write postResponse.
     */
    @get:JvmName("postResponseLiveData")
    val postResponse: MutableLiveData<Resource<EditionFormPostResponseModel>>
        get() = getPostResponse()

    /**
     * Renamed for the same clash, here with getFormGetResponse().
     */
    @get:JvmName("formGetResponseLiveData")
    val formGetResponse: MutableLiveData<Resource<EditionFormGetResponseModel>>
        get() = getFormGetResponse()
}
