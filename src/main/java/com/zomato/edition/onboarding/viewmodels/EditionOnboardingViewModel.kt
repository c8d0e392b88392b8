/*
 * Holds the state of the onboarding page and sends its fetch and refresh requests through the
 * repository's service, with the card type and source in the body. A fetch posts loading to the
 * repository's overlay stream, while a refresh posts loading to its status stream; callbacks given
 * the repository handle the replies. Derived streams turn the overlay resource into an overlay and
 * the page's popup. Button clicks surface their click actions through actionItemData for the host
 * to run. cardType must be set before either request, or an error code is posted instead.
 */
package com.zomato.edition.onboarding.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.network.Resource
import com.zomato.edition.EditionDeepLinkRouter
import com.zomato.edition.onboarding.models.EditionOnboardingResponse
import com.zomato.edition.onboarding.models.EditionFloatingButtonModel
import com.zomato.edition.onboarding.models.EditionOnboardingState
import com.zomato.edition.onboarding.models.OnboardingModel
import com.zomato.edition.onboarding.repo.EditionOnboardingRepository
import com.zomato.edition.onboarding.repo.FetchOnboardingCallback
import com.zomato.edition.onboarding.repo.RefreshOnboardingCallback
import com.zomato.library.editiontsp.EditionCardType
import com.zomato.library.editiontsp.misc.EditionTSPUtils
import com.zomato.library.editiontsp.misc.error.EditionErrorCodes
import com.zomato.library.editiontsp.misc.helpers.EditionListHelper
import com.zomato.library.editiontsp.misc.models.EditionAlertDialogData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.data.button.ButtonData

class EditionOnboardingViewModel : ViewModel() {

    /**
     * Must be set, and not INVALID, before either request: null posts DONUT and INVALID posts
     * ECLAIR to errorCodes.
     */
    var cardType: EditionCardType? = null

    /**
     * Sent with the card type in each request body; it may stay null.
     */
    var source: String? = null

    var buttonData: ButtonData? = null

    val repository = EditionOnboardingRepository()
    val statusLiveData = repository.statusLiveData
    val errorCodes = MutableLiveData<EditionErrorCodes>()
    /**
     * Each overlay resource goes through toOverlayData, so a loading resource shows the loading
     * overlay and an error shows an error overlay whose retry calls fetchOnboardingData.
     */
    val overlayData = repository.overlayLiveData.map { toOverlayData(it) }

    /** Actions the page's host runs (the floating button's, for one). */
    val actionItemData = MutableLiveData<ActionItemData?>()

    /** The popup the loaded page shows over its list. */
    val dialogData: LiveData<EditionAlertDialogData?> = repository.overlayLiveData.map { it.data?.alertDialogData }

    /** Fires when the earnings shown in the list are to be counted again. */
    val updateEarnings = MutableLiveData<Unit>()

    /** The floating button the page last drew. */
    var floatingButtonModel: EditionFloatingButtonModel? = null

    /** Loads the page (see [fetchOnboardingData]). */
    fun fetchOnboardingDetails() = fetchOnboardingData()

    /** The floating button runs its click action through the page's host. */
    fun onFloatingButtonClicked() {
        (floatingButtonModel ?: repository.overlayLiveData.value?.data?.floatingButton)?.clickAction?.let { actionItemData.value = it }
    }

    /** The page's primary (accept) button runs its click action through the page's host. */
    fun onPrimaryButtonClicked() {
        // Nothing is posted while no response is held or when the accept button has no click
        // action.
        repository.overlayLiveData.value?.data?.buttonAccept?.clickAction?.let { actionItemData.value = it }
    }

    /** The rows of the loaded page; none while it loads or after a failure. */
    fun getRvItems(state: EditionOnboardingState): List<UniversalRvData> =
        EditionListHelper().curateItems(state.response?.snippetSections)

    /**
     * Starts a fresh load for cardType. Any call still kept in the repository is cancelled first,
     * so only the newest fetch is left running.
     */
    fun fetchOnboardingData() {
        cardType?.let {
            if (it != EditionCardType.INVALID) {
                // Cancel any request still in flight before starting a new one
                repository.onboardingCall?.cancel()
                repository.overlayLiveData.postValue(Resource.loading())
                val call = repository.service.postOnboarding(
                    EditionDeepLinkRouter.ONBOARDING_FETCH_URL,
                    OnboardingModel(it.type, source)
                )
                // Kept so the next fetch can cancel it; when the service returns null, nothing is
                // enqueued.
                repository.onboardingCall = call
                call?.enqueue(FetchOnboardingCallback(repository))
            } else {
                errorCodes.postValue(EditionErrorCodes.ECLAIR)
            }
        } ?: run {
            errorCodes.postValue(EditionErrorCodes.DONUT)
        }
    }

    /**
     * Reloads through the refresh URL. Loading goes to statusLiveData, and overlayData maps only
     * the overlay stream, so a refresh does not bring up the loading overlay.
     */
    fun refreshOnboardingData() {
        cardType?.let {
            if (it != EditionCardType.INVALID) {
                repository.statusLiveData.postValue(Resource.loading())
                repository.service.postOnboarding(
                    EditionDeepLinkRouter.ONBOARDING_REFRESH_URL,
                    OnboardingModel(it.type, source)
                ).enqueue(RefreshOnboardingCallback(repository))
            } else {
                errorCodes.postValue(EditionErrorCodes.ECLAIR)
            }
        } ?: run {
            errorCodes.postValue(EditionErrorCodes.DONUT)
        }
    }

    companion object {

        /**
         * Maps each status to an overlay: LOADING gives the loading overlay, SUCCESS the same
         * overlay with loading off, and any other status null.
         */
        fun EditionOnboardingViewModel.toOverlayData(
            resource: Resource<EditionOnboardingResponse?>
        ): NitroOverlayData? =
            when (resource.status) {
                Resource.Status.SUCCESS -> EditionTSPUtils.createLoadingOverlayData(false)

                Resource.Status.LOADING -> EditionTSPUtils.createLoadingOverlayData(true)

                // A null message becomes an empty string. Retry is bound to this view model's
                // fetchOnboardingData, so it repeats the whole fetch, cancelling any pending call
                // first.
                Resource.Status.ERROR -> EditionTSPUtils.createErrorOverlayData(
                    resource.message ?: "",
                    "",
                    ::fetchOnboardingData
                )

                else -> null
            }
    }
}
