/*
 * Backs the schedule form: it sends the fetch and submit requests through the Edition API but owns
 * no LiveData itself, reading selectionForm, postResponse and formGetResponse from an inner
 * FormRepository. Each request first posts a loading Resource, then its callback posts the outcome
 * to the same LiveData, so observers see loading before success or error. The call field serves
 * the view model's selection requests, letting a newer one cancel the one still running.
 */
package com.zomato.edition.form.schedule.repositories

import com.zomato.commons.network.Resource
import com.zomato.crystal.data.CrystalNetworkUtils
import com.zomato.edition.EditionApi
import com.zomato.edition.EditionDeepLinkRouter
import com.zomato.edition.form.base.models.FormGetRequestModel
import com.zomato.edition.form.base.repo.FormRepoContract
import com.zomato.edition.form.base.repo.FormRepository
import com.zomato.edition.form.basic.models.EditionFormPostResponseModel
import com.zomato.edition.form.schedule.models.EditionFormScheduleGetRequestModel
import com.zomato.edition.form.schedule.models.EditionFormSchedulePostRequestModel
import com.zomato.library.editiontsp.misc.models.EditionFormGetResponseModel
import com.zomato.library.editiontsp.misc.models.FormPostRequestModel
import retrofit2.Call

class ScheduleRepository: FormRepoContract<FormGetRequestModel, EditionFormGetResponseModel, FormPostRequestModel, EditionFormPostResponseModel> {
    val api = CrystalNetworkUtils.createRetrofitService(EditionApi::class.java)
    val formRepository = FormRepository<
            EditionFormScheduleGetRequestModel, EditionFormGetResponseModel,
            EditionFormSchedulePostRequestModel, EditionFormPostResponseModel>()
    /**
     * Only the view model's selection path sets this; fetchForm and submitPost keep no handle on
     * their calls, so they cannot be cancelled through it.
     */
    var call: Call<EditionFormGetResponseModel>? = null
    override fun submitPost(model: FormPostRequestModel) {
        // The cast throws ClassCastException for any other FormPostRequestModel subtype, so
        // callers must pass the schedule variant; fetchForm has the same rule for its request.
        val scheduledModel = model as EditionFormSchedulePostRequestModel
        postResponse.postValue(Resource.loading())
        api.postScheduleForm(EditionDeepLinkRouter.appointmentSubmitUrl, scheduledModel).enqueue(EditionFormPostCallback(this))
    }

    override fun fetchForm(model: FormGetRequestModel) {
        val scheduledModel = model as EditionFormScheduleGetRequestModel
        formGetResponse.postValue(Resource.loading())
        api.getScheduleForm(EditionDeepLinkRouter.appointmentPageUrl, scheduledModel).enqueue(EditionFormGetCallback(this))
    }

    /**
     * The JvmName annotations give these getters distinct JVM names, since the default names would
     * clash with the overriding getSelectionForm-style methods below, which return the same
     * objects.
     */
    @get:JvmName("selectionFormLiveData") val selectionForm get() = formRepository.getSelectionForm()
    @get:JvmName("postResponseLiveData") val postResponse get() = formRepository.getPostResponse()
    @get:JvmName("formGetResponseLiveData") val formGetResponse get() = formRepository.getFormGetResponse()
    override fun getSelectionForm() = selectionForm
    override fun getPostResponse() = postResponse
    override fun getFormGetResponse() = formGetResponse
}
