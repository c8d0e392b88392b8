package com.daldelia.quickdelivery.ui.screens.print.viewmodels

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.calvizo.calvizoCommonsKit.base.constants.ScreenType
import com.calvizo.calvizoCommonsKit.base.rv.interfaces.ActivityHandler
import com.calvizo.calvizoCommonsKit.base.viewmodel.BaseViewModel
import com.calvizo.calvizoCommonsKit.base.viewmodel.interfaces.ViewModelContract
import com.calvizo.calvizoCommonsKit.models.ApiRequestParams
import com.calvizo.calvizoCommonsKit.models.LocationAndAddress
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.constants.ApiRequestType
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.constants.LoadingErrorState
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.models.LoadingErrorOverlayDataType
import com.calvizo.calvizoCommonsKit.ui.interaction.CalvizoSnippetInteractionProvider
import com.daldelia.quickdelivery.ui.screens.print.models.PrintActivityResponse
import com.daldelia.quickdelivery.ui.screens.print.models.UploadFileResponse
import com.daldelia.quickdelivery.ui.screens.print.repositories.CalvizoPrintLandingPageRepository
import com.daldelia.quickdelivery.ui.screens.print.repositories.UploadFileRequest
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The print landing page: loads its snippets through [repository] and uploads the document the
 * user picks (or shares into the app). Snippet clicks run through [interactionProvider].
 */
class CalvizoPrintLandingPageViewModel(
    private val repository: CalvizoPrintLandingPageRepository,
    private val interactionProvider: CalvizoSnippetInteractionProvider
) : BaseViewModel(), ViewModelContract<PrintActivityResponse>, ActivityHandler by interactionProvider {

    override val loadingErrorOverlayDataType = MutableLiveData<LoadingErrorOverlayDataType?>()
    override val contextProviderEvent = MutableLiveData<((FragmentActivity) -> Unit)?>()
    override val universalListUpdateEvent = MutableLiveData<((UniversalAdapter) -> Unit)?>()
    override val isDataTransformationOrErrorComplete = MutableLiveData<Boolean>()
    override val isPageRenderComplete = MutableLiveData<Boolean>()

    private var loadJob: Job? = null

    /** The extension of the picked file (pdf, jpg...), read from its MIME type. */
    var fileType: String? = null

    /** The file picked or shared for printing; each new value is uploaded. */
    val fileUriObserver = MutableLiveData<Uri>()

    /** The answer to the last successful upload; the page then opens its preview. */
    val uploadFileResponse = MutableLiveData<UploadFileResponse?>()

    private val uploadError = MutableLiveData<Boolean>()

    /** True once an upload failed; observers set it back to false after showing the error. */
    fun isUploadError(): MutableLiveData<Boolean> = uploadError

    override fun getScreenType(): ScreenType? = null

    override fun getShimmerId(): Int? = null

    override fun getOverlaySizeType(): Int? = null

    override fun fetchInitialData() = loadPage()

    override fun onPageRenderComplete() {
        isPageRenderComplete.value = true
    }

    /** The landing page does not depend on the address. */
    override fun onAddressChange(locationAndAddress: LocationAndAddress) {}

    override fun onUserAccessTokenRefresh() = loadPage()

    override fun onUserLogout() = loadPage()

    override fun onExpressEtaUpdated() {}

    /**
     * Uploads [request]'s file. A response goes to [uploadFileResponse]; a failed upload (or a
     * file that cannot be read) sets [isUploadError].
     */
    fun uploadFile(request: UploadFileRequest) {
        viewModelScope.launch {
            val response = try {
                repository.uploadFile(request, fileType)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                null
            }
            if (response == null) {
                uploadError.value = true
            } else {
                uploadFileResponse.value = response
            }
        }
    }

    /**
     * Shows the loader, fetches the landing page and swaps the list for its items. A failed
     * fetch shows the error state.
     */
    private fun loadPage() {
        isPageRenderComplete.value = false
        loadingErrorOverlayDataType.value = LoadingErrorOverlayDataType.getLoadingData(
            getScreenType(), getShimmerId(), getOverlaySizeType()
        )
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            val response = try {
                repository.fetchPage(ApiRequestParams())
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                null
            }
            if (response == null) {
                loadingErrorOverlayDataType.value = LoadingErrorOverlayDataType(
                    LoadingErrorState.ERROR, ApiRequestType.DEFAULT, getScreenType()
                )
            } else {
                val items = repository.wrapResponse(response).getItems()
                universalListUpdateEvent.value = { adapter -> adapter.setItems(items) }
                loadingErrorOverlayDataType.value = LoadingErrorOverlayDataType.getContentData(getScreenType())
            }
            isDataTransformationOrErrorComplete.value = true
        }
    }
}
