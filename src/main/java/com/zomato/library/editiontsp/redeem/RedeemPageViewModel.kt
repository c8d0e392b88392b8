package com.zomato.library.editiontsp.redeem

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.network.Resource
import com.zomato.library.editiontsp.misc.models.EditionAlertDialogData
import com.zomato.library.editiontsp.misc.models.EditionScrollData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.inputtext.ZInputType2Data
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import payments.zomato.upibind.sushi.data.transformLiveData

/** The repository of the full-screen redeem page: the same page and redeem requests as the sheet's. */
typealias RedeemPageRepository = EditionRedeemRepository

/**
 * The state of the full-screen redeem page, read from [repository] as the redeem sheet reads it: the
 * rows, the title, the redeem button, the overlays, the redeem answer's alert, whether the redeem
 * went through, and the empty field to scroll to when the user redeems with one left blank.
 */
class RedeemPageViewModel(val repository: EditionRedeemRepository) : ViewModel() {

    private val page = EditionRedeemViewModel(repository)

    private val scrollData = MutableLiveData<EditionScrollData?>()

    /** A loader over the page while a redeem request is on its way. */
    private val postOverlay: LiveData<NitroOverlayData?> = repository.postLiveData.transformLiveData {
        if (it?.status == Resource.Status.LOADING) NitroOverlayData().apply {
            sizeType = 5
            overlayType = 2
        } else null
    }

    fun getPageStateLiveData(): LiveData<List<UniversalRvData>?> = page.itemsLiveData

    fun getOverlayLiveData(): LiveData<NitroOverlayData?> = page.overlayLiveData

    /** The page's redeem button, as the page's first observer of it (which sets the button) reads it. */
    fun getTitleData(): LiveData<ButtonData?> = page.buttonLiveData

    fun getPostDataLiveData(): LiveData<EditionScrollData?> = scrollData

    fun getPostMessageLiveData(): LiveData<EditionAlertDialogData?> = page.alertLiveData

    fun getPostErrorLiveData(): LiveData<NitroOverlayData?> = postOverlay

    fun getPostButtonLiveData(): LiveData<ButtonData?> = page.buttonLiveData

    fun getPostRefreshLiveData(): LiveData<Boolean> = page.transactionDoneLiveData

    /**
     * The redeem button was tapped: sends the text fields of [items], or scrolls to the first one
     * left empty with a message.
     */
    fun onRedeemClicked(items: List<UniversalRvData>) {
        val emptyField = items.indexOfFirst { it is ZInputType2Data && it.text.isNullOrBlank() }
        if (emptyField >= 0) {
            scrollData.value = EditionScrollData(null, emptyField, ResourceHelper.getString(R.string.chat_field_mandatory))
            return
        }
        page.onRedeemClicked(items)
    }

    /** Sends the redeem request with the values the user entered, keyed by their input ids. */
    fun redeem(params: Map<String, String?>) = page.redeem(params)

    class Factory(private val repository: EditionRedeemRepository) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = RedeemPageViewModel(repository) as T
    }
}
