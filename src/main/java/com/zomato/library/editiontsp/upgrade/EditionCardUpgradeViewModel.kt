package com.zomato.library.editiontsp.upgrade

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
import com.zomato.library.editiontsp.misc.EditionTSPUtils
import com.zomato.library.editiontsp.misc.interfaces.EditionBaseResponse
import com.zomato.library.editiontsp.misc.models.EditionAPIData
import com.zomato.library.editiontsp.misc.models.EditionCardSnippetType1Data
import com.zomato.library.editiontsp.misc.models.ZEditionToolbarModel
import com.zomato.library.editiontsp.network.ApiCallback
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import retrofit2.Response

/**
 * The card upgrade page: the card the upgrade gives (its top section) and a submit button with a
 * footer. Tapping submit asks for confirmation ([confirmationLD], the button's text); once
 * confirmed the upgrade is requested from the button's API ([postResponseLD]).
 */
class EditionCardUpgradeViewModel(private val service: EditionApiService) : ViewModel() {

    companion object {
        /** The card upgrade page endpoint (guessed from the other edition page endpoints). */
        val CARD_UPGRADE_PAGE_URL: String
            get() = "${ZomatoCrystalUtils.getNetworkSecret()}gw/edition/v1/card/upgrade/page"

        class Factory(private val service: EditionApiService) : ViewModelProvider.NewInstanceFactory() {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = EditionCardUpgradeViewModel(service) as T
        }
    }

    private val pageResponseLD = MutableLiveData<Resource<EditionBaseResponse>>()

    private val postLD = MutableLiveData<Resource<EditionCardUpgradePostResponse>>()

    /** The page as it loads; the submit button and its footer are read from it. */
    val pageLD: LiveData<Resource<EditionBaseResponse>> = pageResponseLD

    /** The card the upgrade gives, for the top of the page. */
    val topSectionLD: LiveData<EditionCardSnippetType1Data?> = pageResponseLD.map {
        (it.data as? EditionCardUpgradeResponse)?.topSection
    }

    /** The page's rows: the upgraded card. */
    val itemsLD: LiveData<List<UniversalRvData>?> = pageResponseLD.map { resource ->
        (resource.data as? EditionCardUpgradeResponse)?.takeIf { resource.status == Resource.Status.SUCCESS }
            ?.let { listOfNotNull(it.topSection) }
    }

    val toolbarLD: LiveData<ZEditionToolbarModel?> = pageResponseLD.map { resource ->
        resource.data?.toolbarModel?.let { ZEditionToolbarModel.from(it) }
    }

    /** The text of the button whose tap is to be confirmed; set on a submit tap. */
    val confirmationLD = MutableLiveData<String?>()

    val postResponseLD: LiveData<EditionCardUpgradePostResponse?> = postLD.map { resource ->
        resource.data?.takeIf { resource.status == Resource.Status.SUCCESS }
    }

    /** The message of a refused upgrade request. */
    val toastLD: LiveData<String?> = postLD.map { if (it.status == Resource.Status.ERROR) it.message else null }

    val overlayLD: LiveData<NitroOverlayData?> = MediatorLiveData<NitroOverlayData?>().apply {
        addSource(pageResponseLD) { resource ->
            value = when (resource.status) {
                Resource.Status.LOADING -> EditionTSPUtils.createLoadingOverlayData(true)
                Resource.Status.ERROR -> EditionTSPUtils.createErrorOverlayData(null, resource.message.orEmpty()) { fetchPage() }
                else -> null
            }
        }
        addSource(postLD) { resource -> value = EditionTSPUtils.createLoadingOverlayData(resource.status == Resource.Status.LOADING) }
    }

    private var submitButtonData: ButtonData? = null

    /** Keeps the submit button the page shows; its action is the upgrade request. */
    fun setSubmitButtonData(buttonData: ButtonData?) {
        submitButtonData = buttonData
    }

    /** The rows as the page shows them: only rows of the list, nulls dropped. */
    fun modifyCuration(list: List<*>): List<UniversalRvData> = list.filterIsInstance<UniversalRvData>()

    fun fetchPage() {
        pageResponseLD.value = Resource.loading()
        service.getCardUpgradePage(CARD_UPGRADE_PAGE_URL).enqueue(object : ApiCallback<EditionCardUpgradeResponse>() {
            override fun onResponse(call: Call<EditionCardUpgradeResponse>, response: Response<EditionCardUpgradeResponse>) {
                val page = response.body()
                if (page != null && page.status == "success") {
                    pageResponseLD.postValue(Resource.success(page))
                } else {
                    pageResponseLD.postValue(Resource.error(page?.message ?: response.raw().message))
                }
            }

            override fun onFailure(call: Call<EditionCardUpgradeResponse>, t: Throwable, message: String?) {
                pageResponseLD.postValue(Resource.error(message))
            }
        })
    }

    /** A tap on submit: asks for confirmation with the button's text. */
    fun onSubmitClicked() {
        confirmationLD.value = submitButtonData?.text ?: ""
    }

    /** Requests the upgrade from the submit button's API; without one nothing is sent. */
    fun upgradeCard() {
        val apiData = submitButtonData?.clickAction?.actionData as? EditionAPIData
        val url = apiData?.url ?: return
        val body = (apiData.body ?: "{}").toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        postLD.value = Resource.loading()
        service.submitCardUpgrade(url, body).enqueue(object : ApiCallback<EditionCardUpgradePostResponse>() {
            override fun onResponse(call: Call<EditionCardUpgradePostResponse>, response: Response<EditionCardUpgradePostResponse>) {
                val answer = response.body()
                if (answer != null && answer.status == "success") {
                    postLD.postValue(Resource.success(answer))
                } else {
                    postLD.postValue(Resource.error(answer?.message ?: response.raw().message))
                }
            }

            override fun onFailure(call: Call<EditionCardUpgradePostResponse>, t: Throwable, message: String?) {
                postLD.postValue(Resource.error(message))
            }
        })
    }
}
