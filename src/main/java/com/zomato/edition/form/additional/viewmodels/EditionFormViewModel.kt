/*
 * Holds UI state for the additional form screen. Header, fields and footer come from mapping the
 * repository's form-get LiveData, and both post-status values come from mapping its post LiveData,
 * so they change whenever the repository or its callbacks post. baseViewModel wraps the same
 * repository. toastMessage and submitResult are plain LiveData that the repository does not feed.
 */
package com.zomato.edition.form.additional.viewmodels

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zomato.edition.form.additional.models.EditionFormAdditionalPostResponse
import com.zomato.edition.form.additional.repositories.EditionFormRepository
import com.zomato.edition.form.base.repo.FormRepoContract
import com.zomato.edition.form.base.viewmodels.FormViewModel
import com.zomato.edition.form.basic.models.EditionFormGetRequestModel
import com.zomato.library.editiontsp.misc.helpers.EditionFormDeserializer
import com.zomato.library.editiontsp.misc.helpers.EditionFormHelper
import com.zomato.library.editiontsp.misc.models.EditionFormGetResponseModel
import com.zomato.library.editiontsp.misc.models.EditionFormPostRequestModel
import com.zomato.library.editiontsp.misc.models.FormValidationData
import com.zomato.library.editiontsp.misc.models.formFields
import payments.zomato.upibind.sushi.data.LiveDataUtils

class EditionFormViewModel(
    editionRepo: FormRepoContract<
            EditionFormGetRequestModel, EditionFormGetResponseModel,
            EditionFormPostRequestModel, EditionFormAdditionalPostResponse>
) : ViewModel() {

    /**
     * Starts null and is not filled anywhere in this class.
     */
    var typeDataMap: HashMap<String, EditionFormDeserializer.TypeData>? = null
    var savedState: Bundle? = null
    /**
     * Built from the same editionRepo that the mapped LiveData below read from.
     */
    val baseViewModel: FormViewModel<EditionFormGetRequestModel, EditionFormGetResponseModel,
            EditionFormPostRequestModel, EditionFormAdditionalPostResponse> = FormViewModel(editionRepo)
    val formHelper: EditionFormHelper = EditionFormHelper()

    /**
     * A null Resource or missing data maps to null fields rather than to an empty list, as happens
     * with the loading state, which carries no body.
     */
    val formFields = LiveDataUtils.map(editionRepo.getFormGetResponse()) { it?.data?.formFields }

    val formHeader = LiveDataUtils.map(editionRepo.getFormGetResponse()) { it?.data?.formHeader }

    val formFooter = LiveDataUtils.map(editionRepo.getFormGetResponse()) { it?.data?.formFooter }

    /**
     * additionalPostResult and additionalPostStatus below both carry the post response's status.
     */
    val additionalPostResult = LiveDataUtils.map(editionRepo.getPostResponse()) { it?.status }

    /**
     * Not tied to the repository, so it changes only when something assigns to it.
     */
    val toastMessage = MutableLiveData<String>()

    val submitResult = MutableLiveData<FormValidationData>()

    val additionalPostStatus = LiveDataUtils.map(editionRepo.getPostResponse()) { it?.status }

    companion object {
        const val DEFAULT_STATE = 0


        class ViewModelFactory(private val editionFormRepo: EditionFormRepository) : ViewModelProvider.NewInstanceFactory() {
            /**
             * The factory ignores modelClass and always builds an EditionFormViewModel with the
             * given repository, cast unchecked to T.
             */
            override fun <T : ViewModel> create(modelClass: Class<T>) = EditionFormViewModel(editionFormRepo) as T
        }
    }
}
