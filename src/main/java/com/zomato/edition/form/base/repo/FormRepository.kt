/*
 * Implements the form contract by holding three MutableLiveData holders, one per getter. Each
 * holder is created lazily on first access and then reused, so every caller of a given getter
 * observes the same instance. The selection-form and get-response holders share the GetResponse
 * type but are separate objects.
 */
package com.zomato.edition.form.base.repo

import androidx.lifecycle.MutableLiveData
import com.zomato.commons.network.Resource
import com.zomato.edition.form.base.models.FormGetRequestModel
import com.zomato.library.editiontsp.misc.interfaces.APIResponseInterface
import com.zomato.library.editiontsp.misc.models.FormPostRequestModel

class FormRepository<
        GetRequest: FormGetRequestModel,
        GetResponse: APIResponseInterface,
        PostRequest: FormPostRequestModel,
        PostResponse: APIResponseInterface>: FormRepoContract<GetRequest, GetResponse, PostRequest, PostResponse> {

    /**
     * by lazy uses its default synchronized mode here, so concurrent first calls still create a
     * single holder.
     */
    private val getResponseLiveData: MutableLiveData<Resource<GetResponse>> by lazy {
        MutableLiveData()
    }

    private val selectionFormLiveData: MutableLiveData<Resource<GetResponse>> by lazy {
        MutableLiveData()
    }
    private val postResponseLiveData: MutableLiveData<Resource<PostResponse>> by lazy {
        MutableLiveData()
    }

    override fun getSelectionForm(): MutableLiveData<Resource<GetResponse>> {
        return selectionFormLiveData
    }

    override fun fetchForm(model: GetRequest) {
    }

    override fun getPostResponse(): MutableLiveData<Resource<PostResponse>> {
        return postResponseLiveData
    }

    override fun submitPost(model: PostRequest) {

    }

    override fun getFormGetResponse(): MutableLiveData<Resource<GetResponse>> {
        return getResponseLiveData
    }

}
