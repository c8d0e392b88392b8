/*
 * Reshapes the schedule repository's LiveData for the view: item lists for the form and the
 * selection form, the form response as an optional APIResponseInterface, and the post response
 * body. The base FormViewModel wraps the same repository, so both read one shared set of LiveData.
 * Selection requests go straight to the repository's API from the to method, apart from fetchForm.
 */
package com.zomato.edition.form.schedule.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import com.zomato.commons.network.Resource
import com.zomato.edition.EditionDeepLinkRouter
import com.zomato.edition.form.base.models.FormGetRequestModel
import com.zomato.edition.form.base.viewmodels.FormViewModel
import com.zomato.edition.form.basic.models.EditionFormPostResponseModel
import com.zomato.edition.form.schedule.models.EditionFormScheduleGetRequestModel
import com.zomato.edition.form.schedule.models.EditionFormSchedulePostRequestModel
import com.zomato.edition.form.schedule.repositories.ScheduleFormGetCallback
import com.zomato.edition.form.schedule.repositories.ScheduleRepository
import com.zomato.library.editiontsp.misc.interfaces.APIResponseInterface
import com.zomato.library.editiontsp.misc.models.EditionFormGetResponseModel
import com.zomato.library.editiontsp.misc.models.FormPostRequestModel
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class EditionScheduleViewModel(val repository: ScheduleRepository): ViewModel() {
    val formViewModel: FormViewModel<
            FormGetRequestModel, EditionFormGetResponseModel,
            FormPostRequestModel, EditionFormPostResponseModel> = FormViewModel(repository)
    /**
     * Any Resource without data, body or items maps to an empty list rather than null;
     * selectionForm below follows the same rule.
     */
    val curatedList: LiveData<List<UniversalRvData>> = repository.formGetResponse.map { resource ->
        resource.data?.body?.items ?: emptyList()
    }
    /**
     * Stays null until some caller sets it, and while it is null the fragment's submit click does
     * nothing.
     */
    var selection: String? = null
    /**
     * Null when there is no data or its type does not implement APIResponseInterface; the fragment
     * hides the footer in that case.
     */
    val viewSection: LiveData<APIResponseInterface?> = repository.formGetResponse.map { resource ->
        resource.data as? APIResponseInterface
    }
    val selectionForm: LiveData<List<UniversalRvData>> = repository.selectionForm.map { resource ->
        resource.data?.body?.items ?: emptyList()
    }
    /**
     * A Resource without data maps to null, which the fragment ignores; only a non-null body ends
     * the screen.
     */
    val postResponse: LiveData<EditionFormPostResponseModel?> = repository.postResponse.map { resource ->
        resource.data
    }

    companion object {
        const val INITIAL_STATE = 0

        class ViewModelFactory(private val editionFormRepo: ScheduleRepository): ViewModelProvider.NewInstanceFactory() {
            /**
             * Ignores modelClass and always builds EditionScheduleViewModel, so the unchecked cast
             * only holds when that class is requested.
             */
            override fun <T : ViewModel> create(modelClass: Class<T>) = EditionScheduleViewModel(editionFormRepo) as T
        }
    }

    /**
     * Posts loading before replacing any selection request still in flight;
     * ScheduleFormGetCallback then posts success or error to the same selectionForm LiveData.
     */
    fun to(scheduleReq: EditionFormScheduleGetRequestModel) {
        repository.selectionForm.postValue(Resource.loading())
        // Only the latest selection request is kept alive
        repository.call?.cancel()
        repository.call = repository.api.getScheduleForm(EditionDeepLinkRouter.appointmentPageUrl, scheduleReq)
        repository.call?.enqueue(ScheduleFormGetCallback(repository))
    }
}
