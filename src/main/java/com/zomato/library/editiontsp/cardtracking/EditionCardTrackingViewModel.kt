package com.zomato.library.editiontsp.cardtracking

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import com.zomato.commons.common.APIRequestType
import com.zomato.commons.network.Resource
import com.zomato.crystal.data.ZomatoCrystalUtils
import com.zomato.library.editiontsp.cardactivation.EditionCardActivationSubmitResponse
import com.zomato.library.editiontsp.misc.viewmodels.EditionGenericListViewModel

/**
 * The card tracking page: the list page of where the card is, its bottom section and submit
 * button. When the page says the card can be activated from here ([cardActivationShortcutFlowLD],
 * kept as [isCardActivationFlow]), a submit without an action of its own asks for the activation
 * OTP ([triggerOTPAPI]), whose answer reaches [otpTrigger].
 */
class EditionCardTrackingViewModel(
    private val repo: EditionCardTrackingRepository
) : EditionGenericListViewModel(CARD_TRACKING_PAGE_URL, APIRequestType.GET, repo) {

    companion object {
        /** The card tracking page endpoint (after the other edition page endpoints). */
        val CARD_TRACKING_PAGE_URL: String
            get() = "${ZomatoCrystalUtils.getNetworkSecret()}gw/edition/v1/card/tracking"

        /** Where the activation OTP is asked for when the submit button names no API. */
        val CARD_TRACKING_OTP_URL: String
            get() = "${ZomatoCrystalUtils.getNetworkSecret()}gw/edition/v1/card/tracking/otp"

        /**
         * Whether a loaded page offers the card activation shortcut; null while it loads, after an
         * error, or when the page does not say.
         */
        @JvmStatic
        fun mapResource(viewModel: EditionCardTrackingViewModel, resource: Resource<*>): Boolean? =
            if (resource.status == Resource.Status.SUCCESS) {
                (resource.data as? EditionCardTrackingPageResponse)?.isCardActivationShortcutFlow
            } else {
                null
            }

        class Factory(private val repo: EditionCardTrackingRepository) : ViewModelProvider.NewInstanceFactory() {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = EditionCardTrackingViewModel(repo) as T
        }
    }

    private var cardActivationFlow = false

    /** Whether the page is in the card activation flow (set from [cardActivationShortcutFlowLD]). */
    val isCardActivationFlow: Boolean
        get() = cardActivationFlow

    fun setCardActivationFlow(isActivationFlow: Boolean) {
        cardActivationFlow = isActivationFlow
    }

    val cardActivationShortcutFlowLD: LiveData<Boolean?> by lazy {
        repo.pageGetResponseLD.map { mapResource(this, it) }
    }

    /** A successful answer to the OTP request; the page then opens the phone verification it names. */
    val otpTrigger: LiveData<EditionCardActivationSubmitResponse?> by lazy {
        repo.otpResponseLD.map { resource ->
            resource.data?.takeIf { resource.status == Resource.Status.SUCCESS }
        }
    }

    /** The message of a failed page load or OTP request. */
    val toastLD: LiveData<String?> by lazy {
        MediatorLiveData<String?>().apply {
            addSource(repo.pageGetResponseLD) { if (it.status == Resource.Status.ERROR) value = it.message }
            addSource(repo.otpResponseLD) { if (it.status == Resource.Status.ERROR) value = it.message }
        }
    }

    /**
     * Asks for the activation OTP at the submit button's API (or the page's OTP endpoint), with
     * that API's body.
     */
    fun triggerOTPAPI() {
        val apiData = submitAPIData ?: getSubmitAPIData(repo.pageGetResponseLD.value?.data)
        repo.triggerOTP(apiData?.url ?: CARD_TRACKING_OTP_URL, apiData?.body)
    }
}
