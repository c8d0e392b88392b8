package com.daldelia.quickdelivery.ui.screens.productListing.viewmodels

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.calvizo.calvizoCommonsKit.base.action.blinkitaction.models.QdFetchApiActionData
import com.calvizo.calvizoCommonsKit.base.constants.ScreenType
import com.calvizo.calvizoCommonsKit.base.viewmodel.BaseViewModel
import com.calvizo.calvizoCommonsKit.models.ActionListData
import com.calvizo.calvizoCommonsKit.models.Pagination
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.constants.ApiRequestType
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.constants.LoadingErrorState
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.models.LoadingErrorOverlayDataType
import com.calvizo.calvizoCommonsKit.ui.snippets.typecategorycard.ImageTextSnippetDataTypeCategoryCard
import com.daldelia.quickdelivery.ui.screens.pdp.models.PdpState
import com.daldelia.quickdelivery.ui.screens.productListing.models.ProductListingResponseModal
import com.daldelia.quickdelivery.ui.screens.productListing.models.ProductListingWidgetsResponse
import com.daldelia.quickdelivery.ui.screens.productListing.repo.ProductListingRepository
import com.daldelia.quickdelivery.ui.screens.productListing.views.ProductListingActivity
import com.daldelia.quickdelivery.ui.widgets.BType166Data
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * The product listing page (shared by its activity and its category and product fragments): the
 * listing of the chosen category, its category sidebar, the products of the category shown now
 * with their later pages, the categories before and after it (the pull-to-switch targets) and
 * the answers of the page's backend actions.
 */
class ProductListingViewModel(
    private val repository: ProductListingRepository = ProductListingRepository()
) : BaseViewModel() {

    /** The last fetched listing: the sidebar (left section) and the products (right section). */
    val responseLiveData = MutableLiveData<ProductListingResponseModal?>()

    /** The listing as the page's base fragment follows it. */
    val uiStateLiveData: LiveData<ProductListingResponseModal?> get() = responseLiveData

    /** The overlay state of the products list (first load or later page). */
    val loadingErrorOverlayDataType = MutableLiveData<LoadingErrorOverlayDataType>()

    /** The product widgets of each fetched page. */
    val listingData = MutableLiveData<ProductListingWidgetsResponse?>()

    /** Whether the category sidebar is shown next to the products. */
    val listingEvent = MutableLiveData<Boolean>()

    /** The category cards of the sidebar. */
    val categoriesLiveData = MutableLiveData<List<ImageTextSnippetDataTypeCategoryCard>>()

    /** The position of the chosen category in the sidebar. */
    val selectedPositionLiveData = MutableLiveData<Int>()

    /** Actions the page asks to run. */
    val eventLiveData = MutableLiveData<MutableList<ActionItemData?>?>()

    /** Widgets to insert into the products list, and backend calls to make (fetch_api actions). */
    val insertWidgetLiveData = MutableLiveData<ActionItemData?>()

    /** The actions of the list, as the products fragment follows them. */
    val paginatedListingData: LiveData<ActionItemData?> get() = insertWidgetLiveData

    /** The actions a backend action call answered with. */
    val fetchApiLiveData = MutableLiveData<ActionListData?>()

    /** Product page state changes to reflect in the listed cards. */
    val screenEvent = MutableLiveData<PdpState?>()

    /** [screenEvent] under the name the product page's variant observer posts to. */
    val pdpStateUpdate: MutableLiveData<PdpState?> get() = screenEvent

    /** Whether the floating cart is shown over the list. */
    val cartVisibilityLiveData = MutableLiveData<Boolean>()

    val isBottomCartVisible: LiveData<Boolean> get() = cartVisibilityLiveData

    /** Whether a bottom sheet is open over the products list (false while the list is on top). */
    val visibilityStateLiveData = MutableLiveData<Boolean>()

    /** The query that selects the listing shown now (l0_cat, l1_cat, cat, collection_id). */
    val filterModel = MutableLiveData<HashMap<String, String>>()

    val surveyPopupVisibility = MutableLiveData<Boolean>()

    /** The sidebar categories just before and after the chosen one (null at either edge). */
    var autoSwitchCombo: Pair<WidgetModel<BType166Data>?, WidgetModel<BType166Data>?> = Pair(null, null)

    /** The id of the chosen sidebar category. */
    var autoSwitchControlLeftId: String? = null

    /** The paging of the products of the chosen category; null before the first page. */
    var pagination: Pagination? = null

    private var listingModel: ProductListingActivity.ProductListingModel? = null

    val paginationState: Pagination? get() = pagination

    val categoryPair: Pair<WidgetModel<BType166Data>?, WidgetModel<BType166Data>?> get() = autoSwitchCombo

    val currentProductListingPageData: Pair<WidgetModel<BType166Data>?, WidgetModel<BType166Data>?>
        get() = autoSwitchCombo

    val objectId: String? get() = autoSwitchControlLeftId

    /** Loads the listing [model] selects; a null model loads the default listing. */
    fun loadListing(model: ProductListingActivity.ProductListingModel?) {
        listingModel = model
        val params = HashMap<String, String>()
        model?.primaryCategoryID?.let { params["l0_cat"] = it }
        model?.secondaryCategoryId?.let { params["l1_cat"] = it }
        model?.categoryID?.let { params["cat"] = it }
        model?.collectionID?.let { params["collection_id"] = it }
        model?.merchantID?.let { params["merchant_id"] = it }
        fetchListing(params)
    }

    /** Loads the first listing again (after an error). */
    fun retry() = queryParams?.let { fetchListing(it) } ?: loadListing(listingModel)

    /** The query the listing was last fetched with directly (a link's parameters); null otherwise. */
    var queryParams: HashMap<String, String>? = null

    /** Whether the listing was fetched by [queryParams] rather than by a [productListingModel]. */
    val useQueryParams: Boolean
        get() = queryParams != null

    /** The listing the page was opened for (null when it was opened by a query). */
    val productListingModel: ProductListingActivity.ProductListingModel?
        get() = listingModel

    /** Fetches the listing of [params] as they are. */
    fun fetchWithQueryParams(params: HashMap<String, String>) {
        queryParams = params
        listingModel = null
        fetchListing(params)
    }

    /** Fetches the listing [model] selects. */
    fun fetchWithProductListingModel(model: ProductListingActivity.ProductListingModel) {
        queryParams = null
        loadListing(model)
    }

    /**
     * The chosen category's query: the products shown are those of the listing fetched last, the
     * sidebar marks the active category.
     */
    fun updateCategoryParams(params: HashMap<String, String>) {
        filterModel.value = params
        val response = responseLiveData.value ?: return
        val left = response.page?.leftSection?.objects.orEmpty()
        val activeIndex = left.indexOfFirst { it.data?.active == true }
        autoSwitchControlLeftId = left.getOrNull(activeIndex)?.data?.id
        listingEvent.value = left.isNotEmpty()
        categoriesLiveData.value = left.map { toCategoryCard(it, it.data?.id == autoSwitchControlLeftId) }
        if (activeIndex >= 0) selectedPositionLiveData.value = activeIndex
        pagination = response.pagination
        listingData.value = ProductListingWidgetsResponse(response.page?.rightSection?.objects, ApiRequestType.DEFAULT)
    }

    /** Shows the sidebar category [categoryId]; an unknown id does nothing. */
    fun selectCategory(categoryId: String) = switchCategory(categoryId)

    /** Shows the sidebar category [id]: its listing is fetched from the url of its action. */
    fun switchCategory(id: String) {
        val left = responseLiveData.value?.page?.leftSection?.objects ?: return
        val widget = left.firstOrNull { it.data?.id == id } ?: return
        val url = widget.data?.getAction()?.url ?: return
        val uri = Uri.parse(url)
        val params = HashMap<String, String>()
        for (key in listOf("l0_cat", "l1_cat", "cat", "collection_id")) {
            uri.getQueryParameter(key)?.let { params[key] = it }
        }
        fetchListing(params)
    }

    /** Loads the next page of the products, if there is one. */
    fun loadNextPage() {
        val url = pagination?.nextUrl ?: return
        loadingErrorOverlayDataType.value =
            LoadingErrorOverlayDataType(LoadingErrorState.LOADING, ApiRequestType.PAGINATED, ScreenType.PRODUCT_LISTING)
        viewModelScope.launch {
            val response = try {
                repository.fetchNextPage(url)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                null
            }
            if (response == null) {
                loadingErrorOverlayDataType.value =
                    LoadingErrorOverlayDataType(LoadingErrorState.ERROR, ApiRequestType.PAGINATED, ScreenType.PRODUCT_LISTING)
                return@launch
            }
            pagination = response.pagination
            listingData.value = ProductListingWidgetsResponse(response.page?.rightSection?.objects, ApiRequestType.PAGINATED)
            loadingErrorOverlayDataType.value =
                LoadingErrorOverlayDataType(LoadingErrorState.NONE, ApiRequestType.PAGINATED, ScreenType.PRODUCT_LISTING)
        }
    }

    /** Sends the backend action [actionData]; the actions it answers with are posted. */
    fun callBackendActionApi(actionData: QdFetchApiActionData) {
        viewModelScope.launch {
            val answer = try {
                repository.callBackendActionApi(actionData)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                null
            }
            answer?.let { fetchApiLiveData.value = it }
        }
    }

    private fun fetchListing(params: Map<String, String>) {
        loadingErrorOverlayDataType.value = LoadingErrorOverlayDataType.createShimmerData(ScreenType.PRODUCT_LISTING, null)
        viewModelScope.launch {
            val response = try {
                repository.fetchListing(params)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                null
            }
            if (response == null) {
                loadingErrorOverlayDataType.value =
                    LoadingErrorOverlayDataType(LoadingErrorState.ERROR, ApiRequestType.DEFAULT, ScreenType.PRODUCT_LISTING)
                return@launch
            }
            responseLiveData.value = response
            loadingErrorOverlayDataType.value = LoadingErrorOverlayDataType.getContentData(ScreenType.PRODUCT_LISTING)
        }
    }

    private fun toCategoryCard(widget: WidgetModel<BType166Data>, isSelected: Boolean) =
        ImageTextSnippetDataTypeCategoryCard(
            imageData = widget.data?.image?.let { ImageData(it) },
            nameData = TextData(widget.data?.text),
            isSelected = isSelected,
            clickAction = null,
            indicatorVisibility = isSelected,
            spanLayoutConfig = null,
            bgColor = null,
            categoryId = widget.data?.id.orEmpty()
        )
}
