package com.zomato.library.editiontsp.redeem

import androidx.lifecycle.LiveData
import com.zomato.ui.atomiclib.data.inputtext.ZInputType2Data
import com.zomato.ui.atomiclib.data.text.TextData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.network.Resource
import com.zomato.android.zcommons.nocontentview.NoContentViewData
import com.zomato.library.editiontsp.misc.helpers.EditionListHelper
import com.zomato.library.editiontsp.misc.models.EditionAlertDialogData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import payments.zomato.upibind.sushi.data.transformLiveData

/**
 * The redeem sheet's state, read from [repository]: the rows of the page, its redeem button, the
 * loading overlay, and what the redeem request answered (a toast, an alert, or that the
 * transaction went through).
 */
class EditionRedeemViewModel(val repository: EditionRedeemRepository) : ViewModel() {

    /** The page's rows once it has loaded; null while loading or after an error. */
    val itemsLiveData: LiveData<List<UniversalRvData>?> = repository.pageLiveData.transformLiveData {
        if (it?.status == Resource.Status.SUCCESS) EditionListHelper().curateItems(it.data?.items) else null
    }

    /** The redeem button of the loaded page. */
    val buttonLiveData: LiveData<ButtonData?> = repository.pageLiveData.transformLiveData {
        if (it?.status == Resource.Status.SUCCESS) it.data?.submitButtonData else null
    }

    /**
     * The overlay of the page: a loader while it loads, and an error with a retry that fetches it
     * again when it fails.
     */
    val overlayLiveData: LiveData<NitroOverlayData?> = repository.pageLiveData.transformLiveData {
        when (it?.status) {
            Resource.Status.LOADING -> NitroOverlayData().apply {
                sizeType = 5
                overlayType = 2
            }
            Resource.Status.ERROR -> errorOverlay(
                it.message ?: ResourceHelper.getString(R.string.something_went_wrong_generic),
                RedeemOverlayRetryFunction(this)
            )
            else -> null
        }
    }

    /** The message of a failed redeem request: the request's own, then the server's, then a generic one. */
    val toastLiveData: LiveData<String?> = repository.postLiveData.transformLiveData {
        if (it?.status == Resource.Status.ERROR) {
            it.message ?: it.data?.message ?: ResourceHelper.getString(R.string.something_went_wrong_generic)
        } else null
    }

    /** The alert the redeem answer carries, if any. */
    val alertLiveData: LiveData<EditionAlertDialogData?> = repository.postLiveData.transformLiveData {
        it?.data?.alertDialog
    }

    /** True once a redeem went through or is pending; the sheet then refreshes the pages and closes. */
    val transactionDoneLiveData: LiveData<Boolean> = repository.postLiveData.transformLiveData {
        it?.status == Resource.Status.SUCCESS &&
            (it.data?.transactionStatus == "success" || it.data?.transactionStatus == "pending")
    }

    /** A full-size error with the edition image and a try-again button that runs [retry]. */
    private fun errorOverlay(message: String, retry: () -> Unit) = NitroOverlayData().apply {
        sizeType = 5
        overlayType = 1
        setNcvRefreshClickListener { retry() }
        noContentViewData = NoContentViewData(-1).also {
            it.title = null
            it.subtitle = message
            it.imageRes = R.drawable.ncv_edition_image
            it.buttonText = ResourceHelper.getString(R.string.data_kit_try_again)
        }
    }

    /** The page's header, for the sheet's title. */
    val titleLiveData: LiveData<TextData?> = repository.pageLiveData.transformLiveData {
        if (it?.status == Resource.Status.SUCCESS) it.data?.pageTitle else null
    }

    /** The redeem button was tapped: sends what was typed in the text fields of [items], keyed by their ids. */
    fun onRedeemClicked(items: List<UniversalRvData>) {
        redeem(
            items.filterIsInstance<ZInputType2Data>()
                .mapNotNull { field -> field.inputTextData?.id?.let { it to field.text } }
                .toMap()
        )
    }

    /** Sends the redeem request with the values the user entered, keyed by their input ids. */
    fun redeem(params: Map<String, String?>) {
        repository.postRedeem(params)
    }

    class Factory(private val repository: EditionRedeemRepository) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = EditionRedeemViewModel(repository) as T
    }

    companion object {
        /** The position the sheet's list starts from. */
        const val DEFAULT_INDEX = 0
    }
}
