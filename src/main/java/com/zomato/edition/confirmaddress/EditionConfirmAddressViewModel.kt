package com.zomato.edition.confirmaddress

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.network.Resource
import com.zomato.crystal.data.ZomatoCrystalUtils
import com.zomato.library.editiontsp.EditionApiService
import com.zomato.library.editiontsp.misc.EditionTSPUtils
import com.zomato.library.editiontsp.misc.helpers.EditionListHelper
import com.zomato.library.editiontsp.misc.models.EditionBottomSectionData
import com.zomato.library.editiontsp.misc.models.EditionButtonData
import com.zomato.library.editiontsp.misc.models.EditionGenericListResponse
import com.zomato.library.editiontsp.misc.models.EditionRequestLocationModel
import com.zomato.library.editiontsp.network.ApiCallback
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import retrofit2.Call
import retrofit2.Response

/**
 * The address confirmation page of the card's delivery: the address rows, a title, and a bottom
 * strip with a confirm (positive) and a change (negative) button. The buttons the page last showed
 * are kept here for their clicks.
 */
class EditionConfirmAddressViewModel(private val service: EditionApiService) : ViewModel() {

    companion object {
        /** The confirm address page endpoint (guessed from the other edition page endpoints). */
        val CONFIRM_ADDRESS_PAGE_URL: String
            get() = "${ZomatoCrystalUtils.getNetworkSecret()}gw/edition/v1/confirm_address/page"

        class Factory(private val service: EditionApiService) : ViewModelProvider.NewInstanceFactory() {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = EditionConfirmAddressViewModel(service) as T
        }
    }

    private val pageLD = MutableLiveData<Resource<EditionGenericListResponse>>()

    private var positiveButtonData: EditionButtonData? = null
    private var negativeButtonData: EditionButtonData? = null
    private var locationRequestModel: EditionRequestLocationModel? = null

    /** The confirm button's data, for its click. */
    val mPositiveButtonData: EditionButtonData?
        get() = positiveButtonData

    /** The change button's data, for its click. */
    val mNegativeButtonData: EditionButtonData?
        get() = negativeButtonData

    /** The location popup the page asked for, if any. */
    val mLocationRequestModel: EditionRequestLocationModel?
        get() = locationRequestModel

    fun setMPositiveButtonData(data: EditionButtonData?) {
        positiveButtonData = data
    }

    fun setMNegativeButtonData(data: EditionButtonData?) {
        negativeButtonData = data
    }

    fun setMLocationRequestModel(model: EditionRequestLocationModel?) {
        locationRequestModel = model
    }

    val itemsLD: LiveData<List<UniversalRvData>?> = pageLD.map { resource ->
        resource.data?.takeIf { resource.status == Resource.Status.SUCCESS }?.let { EditionListHelper().curateItems(it.items) }
    }

    val titleLD: LiveData<TextData?> = pageLD.map { it.data?.pageTitle }

    val bottomSectionLD: LiveData<EditionBottomSectionData?> = pageLD.map { resource ->
        resource.data?.takeIf { resource.status == Resource.Status.SUCCESS }?.let {
            EditionBottomSectionData(it.footerTextData, it.submitButtonData, it.skipButtonData, it.locationModel)
        }
    }

    /** Loading while the page loads, the retry page when it failed, nothing once it is shown. */
    val overlayLD: LiveData<NitroOverlayData?> = pageLD.map { resource ->
        when (resource.status) {
            Resource.Status.LOADING -> EditionTSPUtils.createLoadingOverlayData(true)
            Resource.Status.ERROR -> EditionTSPUtils.createErrorOverlayData(null, resource.message.orEmpty()) { fetchPage(serviceable) }
            else -> null
        }
    }

    /** The message a loaded page carries. */
    val toastLD: LiveData<String?> = pageLD.map { resource ->
        resource.data?.takeIf { resource.status == Resource.Status.SUCCESS }?.message
    }

    private var serviceable: String? = null

    /** Loads the page; [serviceable] (from the deep link) tells whether the address is served. */
    fun fetchPage(serviceable: String?) {
        this.serviceable = serviceable
        pageLD.value = Resource.loading()
        val url = serviceable?.let {
            Uri.parse(CONFIRM_ADDRESS_PAGE_URL).buildUpon().appendQueryParameter("serviceable", it).build().toString()
        } ?: CONFIRM_ADDRESS_PAGE_URL
        service.getGenericListPage(url).enqueue(object : ApiCallback<EditionGenericListResponse>() {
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
}
