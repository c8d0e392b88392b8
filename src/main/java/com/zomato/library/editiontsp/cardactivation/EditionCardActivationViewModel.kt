package com.zomato.library.editiontsp.cardactivation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import com.zomato.commons.network.Resource
import com.zomato.crystal.data.ZomatoCrystalUtils
import com.zomato.library.editiontsp.EditionApiService
import com.zomato.library.editiontsp.misc.helpers.EditionFormHelper
import com.zomato.library.editiontsp.misc.helpers.EditionListHelper
import com.zomato.library.editiontsp.misc.models.EditionAPIData
import com.zomato.library.editiontsp.misc.models.EditionGenericListResponse
import com.zomato.library.editiontsp.misc.models.ZEditionToolbarModel
import com.zomato.library.editiontsp.network.ApiCallback
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Response

/**
 * The card activation page: a form (the card's details) and its submit button. Submitting posts
 * the filled form to the button's API, whose answer names the phone verification the activation
 * needs; a field left wrong comes back as [errorTextLD] instead.
 */
class EditionCardActivationViewModel(private val service: EditionApiService) : ViewModel() {

    companion object {
        /** The card activation page endpoint (guessed from the other edition page endpoints). */
        val CARD_ACTIVATION_PAGE_URL: String
            get() = "${ZomatoCrystalUtils.getNetworkSecret()}gw/edition/v1/card/activation/page"

        class Factory(private val service: EditionApiService) : ViewModelProvider.NewInstanceFactory() {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = EditionCardActivationViewModel(service) as T
        }
    }

    private val formHelper = EditionFormHelper()

    private val pageLD = MutableLiveData<Resource<EditionGenericListResponse>>()

    private val submitLD = MutableLiveData<Resource<EditionCardActivationSubmitResponse>>()

    val itemsLD: LiveData<List<UniversalRvData>?> = pageLD.map { resource ->
        resource.data?.takeIf { resource.status == Resource.Status.SUCCESS }?.let { EditionListHelper().curateItems(it.items) }
    }

    val toolbarLD: LiveData<ZEditionToolbarModel?> = pageLD.map { resource ->
        resource.data?.toolbarModel?.let { ZEditionToolbarModel.from(it) }
    }

    val submitButtonLD: LiveData<ButtonData?> = pageLD.map { it.data?.submitButtonData }

    /** A successful submit's answer; its verification model opens the OTP screen. */
    val submitResponseLD: LiveData<EditionCardActivationSubmitResponse?> = submitLD.map { resource ->
        resource.data?.takeIf { resource.status == Resource.Status.SUCCESS }
    }

    /** The form's or the submit's error; null while there is none. */
    val errorTextLD = MutableLiveData<TextData?>()

    /** True while the page loads or the form is being submitted. */
    val loadingLD: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        addSource(pageLD) { value = it.status == Resource.Status.LOADING }
        addSource(submitLD) { value = it.status == Resource.Status.LOADING }
    }

    /** The message of a failed page load; null otherwise. */
    val errorLD: LiveData<String?> = pageLD.map {
        if (it.status == Resource.Status.ERROR) it.message.orEmpty() else null
    }

    fun fetchPage() {
        pageLD.value = Resource.loading()
        service.getGenericListPage(CARD_ACTIVATION_PAGE_URL).enqueue(object : ApiCallback<EditionGenericListResponse>() {
            override fun onResponse(call: Call<EditionGenericListResponse>, response: Response<EditionGenericListResponse>) {
                val page = response.body()
                if (page != null && page.status == "success") {
                    pageLD.postValue(Resource.success(page))
                } else {
                    pageLD.postValue(Resource.error(page?.message ?: response.raw().message))
                }
            }

            override fun onFailure(call: Call<EditionGenericListResponse>, t: Throwable, message: String?) {
                pageLD.postValue(Resource.error(message))
            }
        })
    }

    /**
     * Posts the form of [items] to the submit button's API, its own body keys over the form's.
     * A field not filled right shows its message instead; without a submit API nothing is sent.
     */
    fun submit(items: List<UniversalRvData?>) {
        val validation = formHelper.preparePostData(items)
        val formData = validation.formData
        if (formData == null) {
            errorTextLD.value = validation.message?.let { TextData(it) }
            return
        }
        errorTextLD.value = null
        val apiData = pageLD.value?.data?.submitButtonData?.editionActionItemData?.data as? EditionAPIData
        val url = apiData?.url ?: return
        val body = JSONObject(formHelper.convertHashMapToPostBody(formData)).apply {
            apiData.body?.let { extra ->
                val extraJson = JSONObject(extra)
                extraJson.keys().forEach { key -> put(key, extraJson.get(key)) }
            }
        }.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        submitLD.value = Resource.loading()
        service.submitForVerification(url, body).enqueue(object : ApiCallback<EditionCardActivationSubmitResponse>() {
            override fun onResponse(
                call: Call<EditionCardActivationSubmitResponse>,
                response: Response<EditionCardActivationSubmitResponse>,
            ) {
                val answer = response.body()
                if (answer != null && answer.status == "success") {
                    submitLD.postValue(Resource.success(answer))
                } else {
                    val message = answer?.message ?: response.raw().message
                    errorTextLD.postValue(TextData(message))
                    submitLD.postValue(Resource.error(message))
                }
            }

            override fun onFailure(call: Call<EditionCardActivationSubmitResponse>, t: Throwable, message: String?) {
                message?.let { errorTextLD.postValue(TextData(it)) }
                submitLD.postValue(Resource.error(message))
            }
        })
    }
}
