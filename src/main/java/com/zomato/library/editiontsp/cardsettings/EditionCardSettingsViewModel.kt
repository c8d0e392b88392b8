package com.zomato.library.editiontsp.cardsettings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.network.Resource
import com.zomato.crystal.data.ZomatoCrystalUtils
import com.zomato.library.editiontsp.EditionApiService
import com.zomato.library.editiontsp.cardactivation.EditionCardActivationSubmitResponse
import com.zomato.library.editiontsp.misc.EditionTSPUtils
import com.zomato.library.editiontsp.misc.helpers.EditionFormHelper
import com.zomato.library.editiontsp.misc.helpers.EditionListHelper
import com.zomato.library.editiontsp.misc.models.EditionAPIData
import com.zomato.library.editiontsp.misc.models.EditionGenericListResponse
import com.zomato.library.editiontsp.misc.models.EditionOnboardingVerificationModel
import com.zomato.library.editiontsp.misc.models.ZEditionToolbarModel
import com.zomato.library.editiontsp.network.ApiCallback
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Response

/**
 * The card settings page: a form of the card's settings. Saving them asks for an OTP first: the
 * filled form ([setHashmapForm]) goes to the submit button's API, whose answer names the phone
 * verification ([verificationLD]) the change needs.
 */
class EditionCardSettingsViewModel(private val service: EditionApiService) : ViewModel() {

    companion object {
        /** The card settings page endpoint (guessed from the other edition page endpoints). */
        val CARD_SETTINGS_PAGE_URL: String
            get() = "${ZomatoCrystalUtils.getNetworkSecret()}gw/edition/v1/card/settings/page"

        class Factory(private val service: EditionApiService) : ViewModelProvider.NewInstanceFactory() {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = EditionCardSettingsViewModel(service) as T
        }
    }

    /** A read of the form: its values, or else the message and row of its first wrong field. */
    class UIFormData(
        val formHashMap: HashMap<String, Any>?,
        val invalidField: String?,
        val invalidFieldPosition: Int?,
    )

    private val formHelper = EditionFormHelper()

    private val pageLD = MutableLiveData<Resource<EditionGenericListResponse>>()

    private val otpLD = MutableLiveData<Resource<EditionCardActivationSubmitResponse>>()

    /** The form values last read; they go out with the OTP request. */
    private var formHashMap: HashMap<String, Any>? = null

    val itemsLD: LiveData<List<UniversalRvData>?> = pageLD.map { resource ->
        resource.data?.takeIf { resource.status == Resource.Status.SUCCESS }?.let { EditionListHelper().curateItems(it.items) }
    }

    val toolbarLD: LiveData<ZEditionToolbarModel?> = pageLD.map { resource ->
        resource.data?.toolbarModel?.let { ZEditionToolbarModel.from(it) }
    }

    val submitButtonLD: LiveData<ButtonData?> = pageLD.map { it.data?.submitButtonData }

    /** The phone verification an accepted OTP request names. */
    val verificationLD: LiveData<EditionOnboardingVerificationModel?> = otpLD.map { resource ->
        resource.data?.takeIf { resource.status == Resource.Status.SUCCESS }?.getVerificationModel()
    }

    /** The message of a refused OTP request. */
    val toastLD: LiveData<String?> = otpLD.map { resource ->
        if (resource.status == Resource.Status.ERROR) resource.message else null
    }

    /** Loading while a request runs, the error page when the page failed, nothing otherwise. */
    val overlayLD: LiveData<NitroOverlayData?> = MediatorLiveData<NitroOverlayData?>().apply {
        addSource(pageLD) { resource ->
            value = when (resource.status) {
                Resource.Status.LOADING -> EditionTSPUtils.createLoadingOverlayData(true)
                Resource.Status.ERROR -> EditionTSPUtils.createErrorOverlayData(null, resource.message.orEmpty()) { fetchPage() }
                else -> null
            }
        }
        addSource(otpLD) { resource -> value = EditionTSPUtils.createLoadingOverlayData(resource.status == Resource.Status.LOADING) }
    }

    fun fetchPage() {
        pageLD.value = Resource.loading()
        service.getGenericListPage(CARD_SETTINGS_PAGE_URL).enqueue(object : ApiCallback<EditionGenericListResponse>() {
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

    /** Reads the form of [items]. */
    fun getUIFormData(items: List<UniversalRvData?>?): UIFormData {
        val validation = formHelper.preparePostData(items)
        return UIFormData(validation.formData, validation.message, validation.position)
    }

    fun setHashmapForm(hashMap: HashMap<String, Any>?) {
        formHashMap = hashMap
    }

    /**
     * Sends the form last read, with the submit API's own body keys over it, to the submit
     * button's API; its answer names the OTP verification. Without a submit API nothing is sent.
     */
    fun triggerOTPRequest() {
        val apiData = pageLD.value?.data?.submitButtonData?.editionActionItemData?.data as? EditionAPIData
        val url = apiData?.url ?: return
        val body = JSONObject(formHelper.convertHashMapToPostBody(formHashMap ?: HashMap())).apply {
            apiData.body?.let { extra ->
                val extraJson = JSONObject(extra)
                extraJson.keys().forEach { key -> put(key, extraJson.get(key)) }
            }
        }.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        otpLD.value = Resource.loading()
        service.submitForVerification(url, body).enqueue(object : ApiCallback<EditionCardActivationSubmitResponse>() {
            override fun onResponse(
                call: Call<EditionCardActivationSubmitResponse>,
                response: Response<EditionCardActivationSubmitResponse>,
            ) {
                val answer = response.body()
                if (answer != null && answer.status == "success") {
                    otpLD.postValue(Resource.success(answer))
                } else {
                    otpLD.postValue(Resource.error(answer?.message ?: response.raw().message))
                }
            }

            override fun onFailure(call: Call<EditionCardActivationSubmitResponse>, t: Throwable, message: String?) {
                otpLD.postValue(Resource.error(message))
            }
        })
    }
}
