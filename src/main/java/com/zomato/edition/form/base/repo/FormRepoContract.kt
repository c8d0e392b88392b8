/*
 * Declares the form data contract over four types: a get request, a get response, a post request
 * and a post response. fetchForm and submitPost take requests, and three getters expose
 * MutableLiveData of Resource-wrapped responses, so callers read results by observing the
 * LiveData.
 */
package com.zomato.edition.form.base.repo

import androidx.lifecycle.MutableLiveData
import com.zomato.commons.network.Resource
import com.zomato.edition.form.base.models.FormGetRequestModel
import com.zomato.library.editiontsp.misc.interfaces.APIResponseInterface
import com.zomato.library.editiontsp.misc.models.FormPostRequestModel

interface FormRepoContract <
        GetRequest: FormGetRequestModel,
        GetResponse: APIResponseInterface,
        PostRequest: FormPostRequestModel,
        PostResponse: APIResponseInterface> {
    fun fetchForm(model: GetRequest )
    fun submitPost(model: PostRequest)
    fun getSelectionForm(): MutableLiveData<Resource<GetResponse>>
    fun getPostResponse(): MutableLiveData<Resource<PostResponse>>
    fun getFormGetResponse(): MutableLiveData<Resource<GetResponse>>
}
