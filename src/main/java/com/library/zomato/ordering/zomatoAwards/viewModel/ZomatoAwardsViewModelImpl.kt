/*
 * Turns the awards repository's LiveData resources into screen state for the awards page.
 * MediatorLiveData fields subscribe to the repository's sources and pass each Resource to
 * handleCategoriesResource or handleAwardsResource, which publish data, a loading flag or an
 * overlay. Requests go the other way: loadAwards, submitVote and submitVoteDetails forward to the
 * repository. Retry overlays re-run work from state held here, namely currentSelection and
 * voteApiHelperData. Accordion results are also recorded by id in accordionIds and snippetDataMap,
 * and the nested factory builds the view model from a repository and the fragment's init model.
 */
package com.library.zomato.ordering.zomatoAwards.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.application.zomato.bookmarks.views.actionsheets.ObserverDispatcher
import com.daldelia.quickdelivery.common.helpers.LiveDataDispatcher
import com.library.zomato.ordering.api.ApiListenerRegistry
import com.library.zomato.ordering.location.search.LocationSearchActivityStarterConfig
import com.library.zomato.ordering.location.search.LocationSearchSource
import com.library.zomato.ordering.location.search.SearchType
import com.library.zomato.ordering.uikit.UiKitTracker
import com.library.zomato.ordering.zomatoAwards.ZomatoAwardsFragment
import com.library.zomato.ordering.zomatoAwards.data.VoteApiData
import com.library.zomato.ordering.zomatoAwards.data.ZomatoAwardsApiData
import com.library.zomato.ordering.zomatoAwards.repo.ZomatoAwardsRepo
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.network.Resource
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.TextSizeData
import com.zomato.ui.atomiclib.data.zbutton.ZButtonItemData
import com.zomato.ui.atomiclib.data.zbutton.ZButtonItemRendererData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.accordion.AccordionSnippetType6Data
import com.zomato.ui.lib.organisms.snippets.imagetext.type33.ImageTextSnippetDataType33
import com.zomato.ui.lib.organisms.snippets.imagetext.type37.ImageTextSnippetDataType37
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type31.V2ImageTextSnippetDataType39
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse
import com.zomato.ui.lib.organisms.snippets.viewpager.type3.ViewPagerSnippetType3Data
import com.zomato.ui.lib.organisms.snippets.viewpager.type3.ViewPagerSnippetType3ItemData
import com.zomato.ui.lib.snippets.SnippetResponseData
import com.zomato.ui.lib.utils.rv.data.ActionSnippetType2Data
import com.zomato.ui.lib.utils.rv.data.SectionHeaderData
import com.zomato.ui.lib.utils.rv.data.TitleRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.SectionHeaderVR

/**
 * Both constructor values are kept for the view model's whole life. initModel may be null; then
 * the plain load sends null params and currentSelection starts as null.
 */
class ZomatoAwardsViewModelImpl(
    private val repo: ZomatoAwardsRepo,
    private val initModel: ZomatoAwardsFragment.InitModel?,
) : ViewModel(), ZomatoAwardsViewModel {
    /**
     * Overlay for the main awards list. It holds a shimmer while loading, a retry overlay on error
     * and a no-content overlay when the response is missing. Only handleAwardsResource writes it.
     */
    private val awardsOverlayLD: MutableLiveData<NitroOverlayData> = MutableLiveData()
    /**
     * Set true while the categories request is loading and false once it succeeds or fails. Only
     * handleCategoriesResource drives it.
     */
    private val loadingLD: MutableLiveData<Boolean> = MutableLiveData()
    private val pageLoadingLD: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Overlay for the categories request. It is set to no-content on an empty result list and to a
     * retry overlay on error.
     */
    private val categoriesOverlayLD: MutableLiveData<NitroOverlayData> = MutableLiveData()
    private val voteLoadingLD: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Maps each accordion result's id, as a string, to its full response entry. It is filled while
     * the awards response is mapped, and a null id is stored under the key "null".
     */
    private val snippetDataMap: HashMap<String, SnippetResponseData?> = HashMap()
    private val groupedSnippetData: HashMap<String, List<SnippetResponseData>> = HashMap()
    /**
     * Ids of accordion results in the order they appear in the response, appended on each
     * successful awards load.
     */
    private var accordionIds: ArrayList<String>? = ArrayList()
    /**
     * Header of the latest successful awards response. It is exposed to callers only as read-only
     * LiveData.
     */
    private val headerDataLD: MutableLiveData<SnippetResponseData> = MutableLiveData()
    val voteTimestamps: HashMap<String, Double> = HashMap()
    /**
     * Item and category from the last setVoteApiHelperData call; either part may be null.
     */
    private var voteApiHelperData: Pair<ActionItemData?, String?> = Pair(null, null)
    private var fragmentCallback: ZomatoAwardsFragment.FragmentCallback? = null
    private var requestType: ZomatoAwardsFragment.Companion.RequestType? = null

    /**
     * Registers a LiveDataDispatcher as the observer of the repository's category id LiveData. As
     * with any MediatorLiveData source, the repository value is only observed while this mediator
     * has an active observer.
     */
    private val categoryIdLD: MediatorLiveData<String> =
        MediatorLiveData<String>().apply { addSource(repo.getCategoryIdLD(), LiveDataDispatcher(this, 6)) }

    /**
     * Same pattern for the repository's vote LiveData, with an ObserverDispatcher that gets both
     * this view model and the mediator.
     */
    private val voteApiLD: MediatorLiveData<VoteApiData> =
        MediatorLiveData<VoteApiData>().apply {
            addSource(repo.getVoteApiLD(), ObserverDispatcher(this@ZomatoAwardsViewModelImpl, 11, this))
        }

    /**
     * These getters hand out the mutable instances, so any holder can write to them as well as
     * observe them.
     */
    override fun getAwardsOverlayLD(): MutableLiveData<NitroOverlayData> {
        return awardsOverlayLD
    }

    override fun getLoadingLD(): MutableLiveData<Boolean> {
        return loadingLD
    }

    override fun getPageLoadingLD(): MutableLiveData<Boolean> {
        return pageLoadingLD
    }

    override fun getCategoriesOverlayLD(): MutableLiveData<NitroOverlayData> {
        return categoriesOverlayLD
    }

    override fun getVoteLoadingLD(): MutableLiveData<Boolean> {
        return voteLoadingLD
    }

    override fun getRequestType(): ZomatoAwardsFragment.Companion.RequestType? {
        return requestType
    }

    override fun getSnippetDataMap(): HashMap<String, SnippetResponseData?> {
        return snippetDataMap
    }

    override fun getAccordionIds(): ArrayList<String>? {
        return accordionIds
    }

    override fun getGroupedSnippetData(): HashMap<String, List<SnippetResponseData>> {
        return groupedSnippetData
    }

    override fun getCategoryIdLD(): MediatorLiveData<String> {
        return categoryIdLD
    }

    override fun getVoteApiLD(): MediatorLiveData<VoteApiData> {
        return voteApiLD
    }

    /**
     * Unlike the other getters, this one exposes only a read-only LiveData.
     */
    override fun getHeaderDataLD(): LiveData<SnippetResponseData> {
        return headerDataLD
    }

    override fun getVoteApiHelperData(): Pair<ActionItemData?, String?> {
        return voteApiHelperData
    }

    override fun getFragmentCallback(): ZomatoAwardsFragment.FragmentCallback? {
        return fragmentCallback
    }

    /**
     * Each categories Resource from the repository goes, together with this mediator, to
     * handleCategoriesResource. That method decides whether the value becomes data or an overlay.
     */
    private val awardsCategoryApiDataLD: MediatorLiveData<ZomatoAwardsApiData> =
        MediatorLiveData<ZomatoAwardsApiData>().apply {
            addSource(repo.getAwardsCategoryApiDataLD()) { handleCategoriesResource(this, it) }
        }

    /**
     * Each awards Resource is turned into a flat list of rv items by handleAwardsResource before
     * observers see it.
     */
    private val awardsApiDataLD: MediatorLiveData<ArrayList<UniversalRvData>> =
        MediatorLiveData<ArrayList<UniversalRvData>>().apply {
            addSource(
                repo.getAwardsApiDataLD()
            ) { handleAwardsResource(this, it) }
        }

    override fun getAwardsApiDataLD(): MediatorLiveData<ArrayList<UniversalRvData>> {
        return awardsApiDataLD
    }

    override fun getAwardsCategoryApiDataLD(): MediatorLiveData<ZomatoAwardsApiData> {
        return awardsCategoryApiDataLD
    }


    /**
     * Loads with the deeplink's params unchanged, or with null when there is no init model.
     * currentSelection is left as it is.
     */
    override fun loadAwards() {
        repo.loadAwards(initModel?.deeplinkQueryParams)
    }

    /**
     * Starts from the deeplink's type, id and year entries, and each one is null when its key is
     * absent. It stays null only when there is no init model or no params map.
     */
    private var currentSelection: ZomatoAwardsViewModel.Selection? = initModel?.deeplinkQueryParams?.let {
        ZomatoAwardsViewModel.Selection(it["type"], it["id"], it["year"])
    }

    override fun getCurrentSelection(): ZomatoAwardsViewModel.Selection? = currentSelection

    /**
     * Stores the selection before loading, so a retry from the awards error overlay repeats this
     * choice.
     */
    override fun loadAwards(type: String?, id: String?, year: String?) {
        currentSelection = ZomatoAwardsViewModel.Selection(type, id, year)
        // The deeplink's params go along, with the selection in place of its type, id and year.
        val queryParams = HashMap(initModel?.deeplinkQueryParams ?: hashMapOf())
        // A null argument keeps the deeplink's value. For example, params type=x, id=7, city=5 and
        // a call with ("best", null, null) send type=best, id=7, city=5.
        type?.let { queryParams["type"] = it }
        id?.let { queryParams["id"] = it }
        year?.let { queryParams["year"] = it }
        repo.loadAwards(queryParams)
    }


    /**
     * Stored only for the fragment to read back through getRequestType; nothing in this class
     * branches on it.
     */
    override fun setRequestType(requestType: ZomatoAwardsFragment.Companion.RequestType) {
        this.requestType = requestType
    }

    override fun setVoteApiHelperData(voteApiHelperData: Pair<ActionItemData?, String?>) {
        this.voteApiHelperData = voteApiHelperData
    }

    /**
     * Passes the ids and the votes string to the repository unchanged.
     */
    override fun submitVoteDetails(restaurantId: String?, categoryId: String?, votes: String?) {
        repo.submitVoteDetails(restaurantId, categoryId, votes)
    }


    // Error overlay whose view type depends on whether the network is reachable
    private fun createRetryOverlay(retryAction: () -> Unit): NitroOverlayData {
        val genericOverlay = NitroOverlayData()
        // Connectivity is read once, when the overlay is built, not when refresh is tapped. Both
        // branches wire the same retryAction; only ncvType differs, 1 when the network is
        // reachable and 0 when it is not.
        if (NetworkUtils.isNetworkAvailable()) {
            genericOverlay.ncvType = 1
            genericOverlay.setNcvRefreshClickListener {
                retryAction()
            }
        } else {
            genericOverlay.ncvType = 0
            genericOverlay.setNcvRefreshClickListener {
                retryAction()
            }
        }
        genericOverlay.sizeType = 3
        genericOverlay.overlayType = 1
        return genericOverlay
    }

    /**
     * Held only so callers can fetch it through getFragmentCallback; null is accepted.
     */
    override fun setFragmentCallback(fragmentCallback: ZomatoAwardsFragment.FragmentCallback?) {
        this.fragmentCallback = fragmentCallback
    }


    /**
     * Builds the empty-state overlay. A null message falls back to the no-nominated-restaurants
     * string, so callers can pass Resource.message straight in.
     */
    private fun createNoContentOverlay(message: String?): NitroOverlayData {
        val overlayData = NitroOverlayData()
        overlayData.noContentViewData.noContentViewType = 2
        overlayData.noContentViewData.message =
            message ?: ResourceHelper.getString(R.string.no_nominated_restaurants_found)
        overlayData.overlayType = 1
        overlayData.sizeType = 2
        return overlayData
    }


    /**
     * Forwards the item and category to the repository as given. voteLoadingLD is not touched
     * here.
     */
    override fun submitVote(itemData: ActionItemData?, categoryId: String?) {
        repo.submitVote(itemData, categoryId)
    }

    /**
     * Maps one categories Resource to state: the loading flag on LOADING, the list or a no-content
     * overlay on SUCCESS, and a retry overlay on ERROR. Any other status is ignored.
     */
    fun handleCategoriesResource(
        mapData: MediatorLiveData<ZomatoAwardsApiData>,
        resource: Resource<ZomatoAwardsApiData>,
    ) {

        when (resource.status) {
            Resource.Status.SUCCESS -> {
                this.loadingLD.value = false
                // isNullOrEmpty treats null data, a null response, a null results list and an
                // empty list alike. Each of these shows the no-content overlay instead of setting
                // mapData, so mapData's observers keep the previous value.
                if (resource.data?.response?.results.isNullOrEmpty()) {
                    this.categoriesOverlayLD.value = createNoContentOverlay(resource.message)
                } else {
                    mapData.value = resource.data
                }
            }

            Resource.Status.ERROR -> {
                this.loadingLD.value = false
                this.categoriesOverlayLD.value =
                    createRetryOverlay { submitVote(voteApiHelperData.first, voteApiHelperData.second) }
            }

            // Only LOADING sets the flag to true; SUCCESS and ERROR both clear it before
            // publishing anything else.
            Resource.Status.LOADING -> this.loadingLD.value = true

            else -> {
            }
        }
    }

    // Maps the awards response snippets to the page's rv items
    fun handleAwardsResource(
        mapData: MediatorLiveData<ArrayList<UniversalRvData>>,
        resource: Resource<ZomatoAwardsApiData>,
    ) {

        // On SUCCESS, each result is checked against every known snippet type in turn. A result
        // whose type matches none adds nothing, and rows go into rv in response order.
        when (resource.status) {
            Resource.Status.SUCCESS -> {
                // A null response, whether from null data or a missing body, leads to the
                // no-content overlay rather than an empty list.
                val responseData = resource.data?.response
                if (responseData != null) {
                    // The header is set before mapData, so its observers are notified first.
                    this.headerDataLD.value = responseData.headerData
                    val rv = ArrayList<UniversalRvData>()
                    // For example, results [section_header_type_1, accordion_snippet_type_6 with
                    // id 12, action_snippet_type_2] give rv [SectionHeaderVR.Data, the accordion
                    // data, a ZButtonItemRendererData]. They also add "12" to accordionIds and
                    // store the accordion entry under "12" in snippetDataMap.
                    responseData.results?.forEachIndexed { index, result ->
                        if (result.layoutData?.snippetType == "v2_image_text_snippet_type_39") {
                            rv.add(
                                TitleRvData(
                                    (result.snippetData as? SnippetItemListResponse<*>)?.titleData,
                                    (result.snippetData as? SnippetItemListResponse<*>)?.subtitleData
                                )
                            )
                            val imageRv = ArrayList<UniversalRvData>()
                            (result.snippetData as? SnippetItemListResponse<*>)?.itemList?.forEach {
                                (it as? V2ImageTextSnippetDataType39)?.let { snippet ->
                                    snippet.subtitle2Data?.font = TextSizeData("regular", "300")
                                    imageRv.add(snippet)
                                }
                            }
                            rv.add(
                                HorizontalRvData(
                                    imageRv
                                )
                            )
                        }
                        if (result.layoutData?.snippetType == "section_header_type_1") {
                            // A snippet that is not a SectionHeaderData is skipped without adding
                            // a row.
                            val data = result.snippetData as? SectionHeaderData
                            data?.let {
                                rv.add(SectionHeaderVR.Data(it))
                            }
                        }
                        if (result.layoutData?.snippetType == "accordion_snippet_type_6") {
                            // The id is recorded even when the snippet data fails the cast below.
                            this.accordionIds?.add(result.id.toString())
                            val data = result.snippetData as? AccordionSnippetType6Data
                            data?.let { accordionData ->
                                accordionData.tagData?.tagText?.color =
                                    ColorData(
                                        colorType = "white",
                                        shade = null
                                    )
                                accordionData.tagData?.borderColor =
                                    ColorData(colorType = "red", shade = "500")
                                // Copies the result id onto the snippet data as an Int, or as null
                                // when the id is null.
                                accordionData.id = result.id?.toInt()
                                if (accordionData.subtitle?.font == null) {
                                    accordionData.subtitle?.font = TextSizeData("regular", "300")
                                }
                                if (accordionData.title?.font == null) {
                                    accordionData.title?.font = TextSizeData("medium", "400")
                                }
                                if (accordionData.subtitle?.color == null) {
                                    accordionData.subtitle?.color =
                                        ColorData(colorType = "grey", shade = "500")
                                }
                                if (accordionData.title?.color == null) {
                                    accordionData.title?.color =
                                        ColorData(colorType = "grey", shade = "900")
                                }
                                rv.add(accordionData)
                            }
                            // This is stored even when the cast above failed, so snippetDataMap
                            // can hold entries that have no row in rv.
                            this.snippetDataMap[result.id.toString()] = result
                        }
                        if (result.layoutData?.snippetType == "action_snippet_type_2") {
                            // The button is rebuilt as a ZButtonItemData with a left-aligned
                            // title. Missing button text becomes an empty title, and a missing
                            // colour falls back to red 400. Tracking data is copied onto both the
                            // item and its renderer wrapper.
                            val type2Data = result.snippetData as? ActionSnippetType2Data
                            type2Data?.let {
                                val buttonData = type2Data.buttonData
                                buttonData?.let { button ->
                                    val buttonStyleData = buttonData.type
                                    val buttonSize = buttonData.size
                                    val titleData = TextData(
                                        buttonData.text ?: "",
                                        null,
                                        null,
                                    )
                                    val prefixData = buttonData.prefixIcon
                                    val clickAction = buttonData.clickAction
                                    val bgColor =
                                        buttonData.color
                                            ?: ColorData(
                                                colorType = "red",
                                                shade = "400"
                                            )
                                    val suffixData = buttonData.suffixIcon
                                    val resutlData = ZButtonItemData(
                                        width = -1,
                                        height = -2,
                                        type = buttonStyleData,
                                        size = buttonSize,
                                        leftAlignedTitle = true,
                                        title = titleData,
                                        bgColor = bgColor,
                                        prefixIcon = prefixData,
                                        suffixIcon = suffixData,
                                        clickAction = clickAction
                                    )
                                    resutlData.trackingDataList = buttonData.trackingDataList
                                    val zButtonRendererData = ZButtonItemRendererData(
                                        itemData = resutlData,
                                    )
                                    zButtonRendererData.trackingDataList = buttonData.trackingDataList
                                    val accordionData = rv.let { rvList ->
                                        ListUtils.safeGet(index, rvList)
                                    } as? AccordionSnippetType6Data

                                    accordionData?.shouldShowSeparator = false

                                    rv.add(zButtonRendererData)

                                }
                            }
                        }

                        // A title row with a grey 050 background is added only when the list has a
                        // title; the subtitle is optional.
                        if (result.layoutData?.snippetType == "image_text_snippet_type_33") {
                            if ((result.snippetData as? SnippetItemListResponse<*>)?.titleData != null) {
                                val titleRvData = TitleRvData(
                                    titleData = (result.snippetData as? SnippetItemListResponse<*>)?.titleData,
                                    subtitleData = (result.snippetData as? SnippetItemListResponse<*>)?.subtitleData,
                                    bgColor = ColorData(
                                        colorType = "grey",
                                        shade = "050",
                                    )
                                )
                                rv.add(titleRvData)
                            }
                            // Branches on the item count. A null list adds nothing, and exactly
                            // one item is added directly as a full-width row. Any other count,
                            // zero included, wraps the items in one horizontal row with the same
                            // grey background.
                            when ((result.snippetData as? SnippetItemListResponse<*>)?.itemList?.size) {
                                null -> {
                                }

                                1 -> {
                                    (result.snippetData as? SnippetItemListResponse<*>)?.itemList?.forEach {
                                        // Items that are not ImageTextSnippetDataType33 are
                                        // skipped.
                                        val data = it as? ImageTextSnippetDataType33
                                        data?.let { _data ->
                                            _data.bgColor = ColorData(
                                                colorType = "grey",
                                                shade = "050"
                                            )
                                            // Dimensions are read through the registered app
                                            // context. Without one, elevation falls back to 0f and
                                            // corner radius to 4f.
                                            _data.elevation =
                                                ApiListenerRegistry.appContext?.let { context ->
                                                    ViewUtils2.getDimension(
                                                        R.dimen.dimen_0,
                                                        context
                                                    )
                                                } ?: 0f
                                            _data.cornerRadius =
                                                ApiListenerRegistry.appContext?.let { context ->
                                                    ViewUtils2.getDimension(
                                                        R.dimen.sushi_spacing_micro,
                                                        context
                                                    )
                                                } ?: 4f
                                            _data.trackingDataList = _data.trackingDataList
                                            rv.add(_data)
                                        }
                                    }

                                }

                                else -> {
                                    val imageCardRv = ArrayList<UniversalRvData>()
                                    (result.snippetData as? SnippetItemListResponse<*>)?.itemList?.forEach {
                                        val data = it as? ImageTextSnippetDataType33
                                        data?.let { _data ->
                                            _data.bgColor = ColorData(
                                                colorType = "grey",
                                                shade = "050"
                                            )
                                            // Same styling as the single-item branch, so a card
                                            // looks the same alone or inside the horizontal row.
                                            _data.elevation =
                                                ApiListenerRegistry.appContext?.let { context ->
                                                    ViewUtils2.getDimension(
                                                        R.dimen.dimen_0,
                                                        context
                                                    )
                                                } ?: 0f
                                            _data.cornerRadius =
                                                ApiListenerRegistry.appContext?.let { context ->
                                                    ViewUtils2.getDimension(
                                                        R.dimen.sushi_spacing_micro,
                                                        context
                                                    )
                                                } ?: 4f
                                            _data.trackingDataList = _data.trackingDataList
                                            imageCardRv.add(_data)
                                        }
                                    }
                                    rv.add(HorizontalRvData(imageCardRv,
                                        bgColor = ColorData(
                                            colorType = "grey",
                                            shade = "050"
                                        )))
                                }
                            }
                        }
                        if (result.layoutData?.snippetType == "v2_image_text_snippet_type_4") {
                            // Only the first pager item is marked as having a non-scrollable
                            // parent; the snippet itself is added whole.
                            val data = result.snippetData as? ViewPagerSnippetType3Data
                            data?.let {
                                val awardImageData = data.items.let { imageItems ->
                                    ListUtils.safeGet(0, imageItems)
                                } as? ViewPagerSnippetType3ItemData
                                awardImageData?.hasNonScrollableParent = true
                                rv.add(data)
                            }
                        }

                    }
                    // The finished list replaces the mediator's value in one set, after every
                    // result has been mapped.
                    mapData.value = rv
                    // The impression event is sent with the whole response after the list is
                    // published, once per successful load that has a response.
                    UiKitTracker.trackEvent(resource.data?.response, "impression", null, null, null)
                } else {
                    // Uses the resource's message when there is one, else the default empty-state
                    // text.
                    this.awardsOverlayLD.value = createNoContentOverlay(resource.message)
                }
            }

            Resource.Status.ERROR -> {
                // Retry repeats the last selection through loadAwards(type, id, year), and only
                // falls back to the plain deeplink load when currentSelection is null. Since
                // currentSelection starts from the deeplink, that happens only when there is no
                // deeplink params map.
                this.awardsOverlayLD.value =
                    createRetryOverlay { currentSelection?.let { loadAwards(it.type, it.id, it.year) } ?: loadAwards() }
            }

            Resource.Status.LOADING -> {
                // Shows a shimmer overlay built from the awards-home shimmer layout. The list
                // mediator is not changed while loading.
                val overlayData = NitroOverlayData()
                overlayData.overlayType = 3
                overlayData.sizeType = 1
                overlayData.shimmerLayoutID =
                    R.layout.shimmer_zomato_awards_home
                this.awardsOverlayLD.value = overlayData
            }
            else -> {

            }
        }
    }

    /**
     * Flattens a category's grouped snippets into one list. Each group gives an optional title
     * row, then a fresh ImageTextSnippetDataType37 per item with categoryId as headerAction.
     * Separators start on and are turned off on the item before each later title and on the final
     * item. Example: groups A(a1, a2) and B(b1) give [TitleA, a1, a2, TitleB, b1]. After TitleB is
     * added the size is 4, index 2 is a2, so a2 and b1 lose their separators.
     */
    override fun buildSnippetRvData(
        categoryId: String?,
        snippetData: List<SnippetResponseData>?,
    ): ArrayList<UniversalRvData> {
        val imageSliderList = ArrayList<UniversalRvData>()
        snippetData?.forEach {
            val responseData = it.snippetData as? SnippetItemListResponse<*>
            responseData?.titleData?.let { title ->
                imageSliderList.add(
                    TitleRvData(
                        titleData = title,
                        subtitleData = null,
                        bgColor = ColorData(
                            colorType = "grey",
                            shade = "100",
                        ),
                    )
                )
                val image = imageSliderList.let { rvList -> ListUtils.safeGet(imageSliderList.size - 2, rvList) }
                (image as? ImageTextSnippetDataType37)?.shouldShowSeparator = false
            }
            (it.snippetData as? SnippetItemListResponse<*>)?.itemList?.forEach { data ->
                val snippet = data as? ImageTextSnippetDataType37

                // The tag border takes the tag's own tag colour, and the tag text is forced to
                // white. These writes change the response objects, and the copy below shares that
                // same tagData.
                snippet?.tagData?.let { tagData ->
                    tagData.borderColor = snippet?.tagData?.tagColorData
                }

                snippet?.tagData?.tagText?.color = ColorData(
                    colorType = "white",
                    shade = "500"
                )

                // A new object is built so headerAction, background and separator are set for this
                // list. Other fields are passed over as the same references.
                imageSliderList.add(
                    ImageTextSnippetDataType37(
                        titleData = snippet?.titleData,
                        subtitleData = snippet?.subtitleData,
                        subtitle2Data = snippet?.subtitle2Data,
                        imageData = snippet?.imageData,
                        rightButton = snippet?.rightButton,
                        toggleButton = snippet?.toggleButton,
                        headerAction = categoryId,
                        clickAction = snippet?.clickAction,
                        tagData = snippet?.tagData,
                        bottomButton = snippet?.bottomButton,
                        bgColor = ColorData(
                            colorType = "grey",
                            shade = "100",
                        ),
                        shouldShowSeparator = true
                    ).apply { trackingDataList = snippet?.trackingDataList }
                )
            }
        }
        // The guard is needed because last() throws on an empty list. The list is empty when
        // snippetData is null or no group has a title or list items.
        if (imageSliderList.isNotEmpty()) {
            val item = imageSliderList.last() as? ImageTextSnippetDataType37
            item?.shouldShowSeparator = false
        }
        return imageSliderList
    }
    /**
     * Configures location search for the awards source with current location enabled and with
     * saved and non-ordering addresses shown. The hint and toolbar strings are read from resources
     * at call time.
     */
    override fun getLocationSearchConfig(): LocationSearchActivityStarterConfig {
        return LocationSearchActivityStarterConfig(
            repositoryType = SearchType.DEFAULT,
            shouldFinishActivity = false,
            shouldEnableCurrentLocation = true,
            mapHintText = ResourceHelper.getString(R.string.location_search_city_hint),
            locationSearchSource = LocationSearchSource.ZOMATO_AWARDS,
            toolbarTitle = ResourceHelper.getString(R.string.select_address),
            showOnlyOrderingAddresses = false,
            isComingFromTrialPage = false,
            isComingFromMatjarPage = false,
            isComingFromPickupFlow = false,
            shouldHideSavedAddresses = false,
        )
    }

    class ZomatoAwardsViewModelFactory(
        private val repo: ZomatoAwardsRepo,
        private val initModel: ZomatoAwardsFragment.InitModel?,
    ) : ViewModelProvider.Factory {

        /**
         * Builds this view model from the given repository and init model whatever modelClass is
         * asked for. With the unchecked cast, asking for another ViewModel class fails only where
         * the caller uses the result.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return ZomatoAwardsViewModelImpl(repo, initModel) as T
        }
    }
}
