/*
 * Adapts EditionFormRepository for the form UI by exposing LiveData derived from the repository's
 * form-get, post, poller and field streams. It also starts fetches and checks items before
 * submitting them. Checking and body building are delegated to EditionFormHelper, and invalid
 * input is reported through postDataLiveData instead of a request. Clearing the ViewModel stops
 * and drops the repository's poller.
 */
package com.zomato.edition.form.basic.viewmodels

import android.os.Bundle
import androidx.camera.core.g0
import androidx.camera.core.n
import androidx.camera.view.l
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.room.a
import androidx.room.c
import com.application.zomato.bookmarks.views.snippets.vr.ViewInflater
import com.application.zomato.genericHeaderFragmentComponents.GenericHeaderUtils
import com.zomato.edition.form.base.viewmodels.FormViewModel
import com.zomato.edition.form.basic.models.EditionFormGetRequestModel
import com.zomato.edition.form.basic.models.EditionFormPostResponseModel
import com.zomato.edition.form.basic.repositories.EditionFormRepository
import com.zomato.library.editiontsp.misc.helpers.EditionFormHelper
import com.zomato.library.editiontsp.misc.interfaces.EditionFormPostHandler
import com.zomato.library.editiontsp.misc.models.EditionFormGetResponseModel
import com.zomato.library.editiontsp.misc.models.EditionFormPostRequestModel
import com.zomato.library.editiontsp.misc.models.FormValidationData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import payments.zomato.upibind.sushi.data.ChatEventTracker
import java.util.HashMap

class EditionFormViewModel(editionRepo: EditionFormRepository) : ViewModel(), EditionFormPostHandler {
    private val repository = editionRepo

    /**
     * Given the same repository instance as this ViewModel.
     */
    private val formViewModel =
        FormViewModel<EditionFormGetRequestModel, EditionFormGetResponseModel, EditionFormPostRequestModel,
                EditionFormPostResponseModel>(editionRepo)

    var savedState: Bundle? = null

    private val postBodyHelper = EditionFormHelper()

    /**
     * These derived streams are built once, at construction. formGetResult and debouncedFormGet
     * read formGetResponse, and pollerResult reads postResponse. pollerStatus and pollerModel read
     * pollerLiveData, while formFieldsResult and fieldResponse read fieldLiveData.
     */
    val formGetResult = ChatEventTracker.transformLiveData(
        editionRepo.formGetResponse,
        function = l(this, 8)
    )

    val debouncedFormGet = GenericHeaderUtils.mapIntLiveData(
        20,
        editionRepo.formGetResponse
    )

    val pollerResult = ChatEventTracker.transformLiveData(
        editionRepo.postResponse,
        function = n(this, 9)
    )

    val pollerStatus = ChatEventTracker.transformLiveData(
        editionRepo.pollerLiveData,
        g0(17)
    )

    val messageLiveData = MutableLiveData<String>()

    var pageCount: Int? = null

    /**
     * Nothing here assigns it; submitForm sends it as the post request's retryCount.
     */
    var lastPage: Int? = null

    /**
     * Receives the FormValidationData of a failed check.
     */
    val postDataLiveData = MutableLiveData<FormValidationData>()

    var selectedId: Int? = null

    val pollerModel = ChatEventTracker.transformLiveData(
        editionRepo.pollerLiveData,
        function = c(this, 7)
    )

    val formFieldsResult = ViewInflater.mapIntLiveData(15, editionRepo.fieldLiveData)

    val fieldResponse = ChatEventTracker.transformLiveData(
        editionRepo.fieldLiveData, function = a(17)
    )

    /** Loads the form. */
    fun fetchForm() {
        repository.fetchForm(EditionFormGetRequestModel())
    }

    /**
     * Sends the values of the form's [items]; a field left wrong is posted to [postDataLiveData]
     * instead (its position and message) and nothing is sent.
     */
    fun submitForm(items: List<UniversalRvData?>) {
        val data = preparePostData(items)
        // A non-null position means the check failed. setValue is used, so submitForm must run on
        // the main thread.
        if (data.position != null) {
            postDataLiveData.value = data
            return
        }
        // mapPostData carries the helper's formData, and only data that passed the check gets
        // here.
        repository.submitPost(EditionFormPostRequestModel().apply {
            mapPostData = data.formData
            retryCount = lastPage
        })
    }

    override fun onCleared() {
        super.onCleared()
        // The poller lives on the repository, which may outlive this ViewModel, so it is stopped
        // explicitly and the reference is dropped.
        repository.poller?.explicitStop()
        repository.poller = null
    }

    companion object {
        const val DEFAULT_INDEX = 0

        /** The count the form's status polls start from. */
        const val initialCount = 0

        /**
         * Ignores modelClass and always builds an EditionFormViewModel; the unchecked cast is only
         * sound when T is that type.
         */
        class EditionFormViewModelFactory(
            private val editionFormRepo: EditionFormRepository
        ) : ViewModelProvider.NewInstanceFactory() {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return EditionFormViewModel(editionFormRepo) as T
            }
        }
    }

    /**
     * EditionFormPostHandler's methods pass straight through to postBodyHelper.
     */
    override fun convertHashMapToPostBody(hashMap: HashMap<String, Any>): String? {
        return postBodyHelper.convertHashMapToPostBody(hashMap)
    }

    override fun preparePostData(list: List<UniversalRvData?>): FormValidationData {
        return postBodyHelper.preparePostData(list)
    }
}
