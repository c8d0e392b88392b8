package com.calvizo.commonWidgetizedUiKit.ui.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.calvizo.calvizoCommonsKit.base.constants.ScreenType
import com.calvizo.calvizoCommonsKit.base.rv.interfaces.ActivityHandler
import com.calvizo.calvizoCommonsKit.base.rv.interfaces.RvFragmentContract
import com.calvizo.calvizoCommonsKit.base.viewmodel.BaseViewModel
import com.calvizo.calvizoCommonsKit.base.viewmodel.interfaces.ViewModelContract
import com.calvizo.calvizoCommonsKit.models.ApiRequestParams
import com.calvizo.calvizoCommonsKit.models.LocationAndAddress
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.constants.ApiRequestType
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.constants.LoadingErrorState
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.models.LoadingErrorOverlayDataType
import com.calvizo.calvizoCommonsKit.ui.interaction.CalvizoSnippetInteractionProvider
import com.calvizo.commonWidgetizedUiKit.base.models.page.response.CwBasePageResponse
import com.calvizo.commonWidgetizedUiKit.base.models.page.response.success.pagelevel.CwPageLevelToolBarConfig
import com.calvizo.commonWidgetizedUiKit.base.models.snippet.layoutconfig.CwLayoutDetails
import com.calvizo.commonWidgetizedUiKit.ui.data.CwRvDataSource
import com.calvizo.commonWidgetizedUiKit.ui.model.CwPageApiHandler
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.organisms.snippets.imagetext.type13.ImageTextSnippetDataType13
import com.zomato.ui.lib.organisms.snippets.imagetext.type13.ZImageTextSnippetType13
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type30.V2ImageTextType30Listener
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type30.ZV2ImageTextSnippetDataType30
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Loads a widgetized page (the url the fragment's [RvFragmentContract.getPageRequest] gives) and
 * turns it into list items, their layout configs and the page's toolbar. Snippet clicks run
 * through [interactionProvider], which gets the hosting activity through this view model.
 */
class CommonWidgetizedViewModel(
    private val apiHandler: CwPageApiHandler,
    private val interactionProvider: CalvizoSnippetInteractionProvider,
    private val fragmentContract: RvFragmentContract
) : BaseViewModel(), ViewModelContract<CwBasePageResponse>, ActivityHandler by interactionProvider,
    ZImageTextSnippetType13.Interaction, V2ImageTextType30Listener {

    /** The page's snippet taps (the renderers hear them through this view model) run their click action. */
    override fun onImageTextSnippetType13Clicked(data: ImageTextSnippetDataType13?) = interactionProvider.handleClickActionEvent(data?.clickAction)

    override fun onV2ImageTextSnippetType30Clicked(data: ZV2ImageTextSnippetDataType30) = interactionProvider.handleClickActionEvent(data.clickAction)

    private val toolBarConfigLd = MutableLiveData<CwPageLevelToolBarConfig?>()

    /** The toolbar the loaded page asks for. */
    val toolBarConfig: LiveData<CwPageLevelToolBarConfig?> = toolBarConfigLd

    /**
     * Layout config of each list item, at the item's index; a snippet that sent none gets an
     * empty config, so indices stay aligned with the items.
     */
    val layoutDetailsList: ArrayList<CwLayoutDetails> = ArrayList()

    override val loadingErrorOverlayDataType = MutableLiveData<LoadingErrorOverlayDataType?>()
    override val contextProviderEvent = MutableLiveData<((FragmentActivity) -> Unit)?>()
    override val universalListUpdateEvent = MutableLiveData<((UniversalAdapter) -> Unit)?>()
    override val isDataTransformationOrErrorComplete = MutableLiveData<Boolean>()
    override val isPageRenderComplete = MutableLiveData<Boolean>()

    private var loadJob: Job? = null

    override fun getScreenType(): ScreenType? = null

    override fun getShimmerId(): Int? = null

    override fun getOverlaySizeType(): Int? = null

    override fun fetchInitialData() = loadPage()

    override fun onPageRenderComplete() {
        isPageRenderComplete.value = true
    }

    /** A new address can change the page's content, so the page is loaded again. */
    override fun onAddressChange(locationAndAddress: LocationAndAddress) = loadPage()

    override fun onUserAccessTokenRefresh() = loadPage()

    override fun onUserLogout() = loadPage()

    override fun onExpressEtaUpdated() = loadPage()

    /**
     * Shows the loader, fetches the page and swaps the list for its items. A failed or empty
     * fetch shows the error state; a newer load cancels one already running.
     */
    private fun loadPage() {
        isPageRenderComplete.value = false
        loadingErrorOverlayDataType.value = LoadingErrorOverlayDataType.getLoadingData(
            getScreenType(), getShimmerId(), getOverlaySizeType()
        )
        val url = fragmentContract.getPageRequest().pageUrl
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            val response = try {
                apiHandler.fetchPage(ApiRequestParams(url = url))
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
                val source = apiHandler.wrapResponse(response)
                val items = source.getItems()
                layoutDetailsList.clear()
                (source as? CwRvDataSource)?.let { dataSource ->
                    layoutDetailsList.addAll(dataSource.getLayoutDetails().map { it ?: CwLayoutDetails() })
                }
                toolBarConfigLd.value = response.response?.toolbarConfig
                universalListUpdateEvent.value = { adapter -> adapter.setItems(items) }
                loadingErrorOverlayDataType.value = LoadingErrorOverlayDataType.getContentData(getScreenType())
            }
            isDataTransformationOrErrorComplete.value = true
        }
    }
}
