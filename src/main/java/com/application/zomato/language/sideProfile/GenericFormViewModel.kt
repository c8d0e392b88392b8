package com.application.zomato.language.sideProfile

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.library.zomato.ordering.searchv14.source.curators.SearchItemCurator
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.uitracking.TrackingDataProvider
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.formfieldtype2.FormFieldDataType2
import kotlinx.coroutines.launch

/**
 * Loads a generic form page from [formUrl] and submits what was filled in. The values sent are the
 * form fields' inputs plus [formValues] (values set from outside the fields: picked dates, results
 * of verification screens...). A loading or failed page is shown through [overlayLD]; a successful
 * submit sets [GenericFormActivity.formMessage] and fires [submitSuccessEvent].
 */
class GenericFormViewModel(
    private val formUrl: String?,
    private val service: GenericFormService
) : ViewModel() {

    val formResponse = MutableLiveData<GenericFormResponse>()
    val rvItems = MutableLiveData<List<UniversalRvData>>()
    val overlayLD = MutableLiveData<NitroOverlayData>()
    val submitLoadingLD = MutableLiveData<Boolean>()
    val submitSuccessEvent = SingleLiveEvent<ActionItemData?>()
    val errorMessageEvent = SingleLiveEvent<String>()

    val formValues = HashMap<String, Any?>()

    /** What a tap on the page's bottom button is tracked with. */
    val pageTrackingData: TrackingDataProvider?
        get() = formResponse.value?.response?.bottomButton?.buttonData

    private var isSubmitting = false

    init {
        fetchForm()
    }

    fun retry() {
        fetchForm()
    }

    fun onSubmitClicked() {
        submitForm()
    }

    private fun fetchForm() {
        val url = formUrl
        if (url.isNullOrEmpty()) {
            overlayLD.value = overlay(NitroOverlayData.OVERLAY_TYPE_NO_CONTENT)
            return
        }
        overlayLD.value = overlay(NitroOverlayData.OVERLAY_TYPE_PROGRESS)
        viewModelScope.launch {
            try {
                val response = service.getForm(url, emptyMap())
                formResponse.value = response
                rvItems.value = SearchItemCurator.curateSnippets(response.response?.items)
                overlayLD.value = overlay(NitroOverlayData.OVERLAY_TYPE_NONE)
            } catch (e: Exception) {
                overlayLD.value = overlay(NitroOverlayData.OVERLAY_TYPE_NO_CONTENT)
            }
        }
    }

    /**
     * Sends the form to the page's submit url. Does nothing while a submit is running or when the
     * page names no submit url.
     */
    fun submitForm() {
        val url = formResponse.value?.response?.submitUrl
        if (isSubmitting || url.isNullOrEmpty()) return
        val body = HashMap<String, Any?>()
        rvItems.value?.forEach { item ->
            (item as? FormFieldDataType2)?.inputData?.let { body.putAll(it) }
        }
        body.putAll(formValues)
        isSubmitting = true
        submitLoadingLD.value = true
        viewModelScope.launch {
            try {
                val response = service.submitForm(url, body)
                if (response.status == "success") {
                    GenericFormActivity.formMessage = response.message.orEmpty()
                    submitSuccessEvent.value = response.response?.successAction
                } else {
                    errorMessageEvent.value = response.message?.takeUnless { it.isBlank() }
                        ?: ResourceHelper.getString(com.application.zomato.R.string.something_went_wrong_generic)
                }
            } catch (e: Exception) {
                errorMessageEvent.value =
                    ResourceHelper.getString(com.application.zomato.R.string.something_went_wrong_generic)
            } finally {
                isSubmitting = false
                submitLoadingLD.value = false
            }
        }
    }

    private fun overlay(type: Int) = NitroOverlayData().apply {
        overlayType = type
        sizeType = 1
    }

    class Factory(private val formUrl: String?) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            GenericFormViewModel(
                formUrl,
                RetrofitHelper.createService(GenericFormService::class.java, "Zomato")
            ) as T
    }
}
