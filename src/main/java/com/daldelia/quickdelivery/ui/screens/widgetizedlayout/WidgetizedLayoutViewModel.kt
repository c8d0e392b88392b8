/*
 * Loads the first page of a server-laid-out screen and hands its widgets to the list through
 * LiveData the screen observes. Every trigger (first fetch, address change, token refresh, logout)
 * runs loadLayout. loadLayout shows the loader, cancels any load still running, and launches one
 * coroutine. That coroutine ends by setting either the error overlay or the new items plus the
 * content overlay. The layout id is read from the fragment's arguments at each load, so those
 * arguments must be set before the first load.
 */
package com.daldelia.quickdelivery.ui.screens.widgetizedlayout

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
import com.daldelia.quickdelivery.ui.screens.widgetizedlayout.models.WidgetizedLayoutResponse
import com.daldelia.quickdelivery.ui.screens.widgetizedlayout.views.WidgetizedLayoutActivity
import com.daldelia.quickdelivery.ui.screens.widgetizedlayout.views.WidgetizedLayoutFragment
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Loads the widgetized layout named by [fragment]'s "model" argument through [repository] and
 * shows its widgets as list items. Snippet clicks run through [interactionProvider].
 */
class WidgetizedLayoutViewModel(
    private val repository: WidgetizedLayoutRepository,
    private val interactionProvider: CalvizoSnippetInteractionProvider,
    private val fragment: WidgetizedLayoutFragment,
) : BaseViewModel(), ViewModelContract<WidgetizedLayoutResponse>, ActivityHandler by interactionProvider {

    override val loadingErrorOverlayDataType = MutableLiveData<LoadingErrorOverlayDataType?>()
    override val contextProviderEvent = MutableLiveData<((FragmentActivity) -> Unit)?>()
    /**
     * List changes are sent as functions the screen runs on its adapter, so this view model never
     * holds the adapter itself.
     */
    override val universalListUpdateEvent = MutableLiveData<((UniversalAdapter) -> Unit)?>()
    override val isDataTransformationOrErrorComplete = MutableLiveData<Boolean>()
    override val isPageRenderComplete = MutableLiveData<Boolean>()

    /**
     * The load in flight, kept so that starting a new load cancels the old one rather than letting
     * two run at once.
     */
    private var loadJob: Job? = null

    /** The layout shown, from the fragment's "model" argument (null asks for the default one). */
    private val widgetLayoutId: String?
        get() = (fragment.arguments?.getSerializable("model") as? WidgetizedLayoutActivity.WidgetizedLayoutModel)
            ?.widgetLayoutId

    /**
     * All three overlay getters return null, and their results go straight into the overlay data
     * built in loadLayout.
     */
    override fun getScreenType(): ScreenType? = null

    override fun getShimmerId(): Int? = null

    override fun getOverlaySizeType(): Int? = null

    override fun fetchInitialData() = loadLayout()

    override fun onPageRenderComplete() {
        isPageRenderComplete.value = true
    }

    /** Widgets may depend on the address (stock, prices): the layout is loaded again. */
    override fun onAddressChange(locationAndAddress: LocationAndAddress) = loadLayout()

    override fun onUserAccessTokenRefresh() = loadLayout()

    override fun onUserLogout() = loadLayout()

    /**
     * Unlike the handlers above, an ETA update leaves the shown layout as it is.
     */
    override fun onExpressEtaUpdated() {}

    /**
     * Shows the loader, fetches the first page of the layout and swaps the list for its widgets. A
     * failed fetch shows the error state; a newer load cancels one already running.
     */
    private fun loadLayout() {
        // Reset first so the screen's render-complete signal refers to this load;
        // onPageRenderComplete sets it back to true.
        isPageRenderComplete.value = false
        loadingErrorOverlayDataType.value = LoadingErrorOverlayDataType.getLoadingData(
            getScreenType(), getShimmerId(), getOverlaySizeType()
        )
        // With id "abc" the params are {"widget_layout_id": "abc"}; with no id they are null, and
        // the repository then sends an empty query map.
        val params = widgetLayoutId?.let { mapOf("widget_layout_id" to it) }
        // An address change during the first fetch drops that fetch and starts over.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            val response = try {
                // The request has no url, so the repository asks WIDGETIZED_LAYOUT_PATH, that is,
                // the first page.
                repository.fetchPage(ApiRequestParams(queryParams = params))
            } catch (e: CancellationException) {
                // Rethrown so that a cancellation, by a newer load or by the scope ending, is not
                // shown as an error.
                throw e
            } catch (e: Exception) {
                // Any other failure, such as a network or parsing error, becomes null and so shows
                // the error state.
                null
            }
            if (response == null) {
                loadingErrorOverlayDataType.value = LoadingErrorOverlayDataType(
                    LoadingErrorState.ERROR, ApiRequestType.DEFAULT, getScreenType()
                )
            } else {
                // Only widgets whose data is itself a list item are kept; a page with none of them
                // gives an empty list and still shows the content state, not the error state.
                val items = repository.wrapResponse(response).getItems()
                universalListUpdateEvent.value = { adapter -> adapter.setItems(items) }
                loadingErrorOverlayDataType.value = LoadingErrorOverlayDataType.getContentData(getScreenType())
            }
            // Set on both the success and the error path.
            isDataTransformationOrErrorComplete.value = true
        }
    }
}
