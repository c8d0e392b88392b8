/*
 * Holds the gift card purchase page's state by merging the repository's customisation, pay-amount
 * and gift card streams, plus a polled order summary, into live data for the bottom button, the
 * snippet rows and the headers. Each incoming response is turned into rows by buildSnippetList,
 * which also fills the gift cart request (card id, amount) and the card cache that tab taps
 * filter. Card, tab and greeting picks from the page flow back through getTabSnippetItem,
 * setPaymentText and setTitle into the same request. After payment, fetchOrderSummary runs one
 * OrderSummaryPoller at a time, and a successful summary replaces the rows; onCleared stops that
 * poller.
 */
package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.viewModel

import com.library.zomato.ordering.uikit.UiKitTracker
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.commons.common.EventLiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.application.zomato.tabbed.home.HomeLiveDataObserver
import com.library.zomato.ordering.searchv14.source.curators.SearchResultCurator
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data.GiftCardOrderSummaryApiData
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data.GiftCartRequestData
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.repo.GiftPurchaseRepository
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui.PurchaseGiftCardActivity
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.network.Resource
import com.zomato.commons.polling.LifecycleAwarePoller
import com.zomato.crystal.data.CoroutineResultUtils
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.ScrollDataProvider
import com.zomato.ui.lib.data.action.HeaderData
import com.zomato.ui.lib.data.interfaces.CardUIData
import com.zomato.ui.lib.data.textfield.TextFieldType2Data
import com.zomato.ui.lib.organisms.snippets.crystal.type1.CrystalSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.type43.ImageTextSnippetDataType43
import com.zomato.ui.lib.organisms.snippets.imagetext.type8.ImageTextSnippetDataType8
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippetItem
import com.zomato.ui.lib.organisms.snippets.tips.ZTipsSnippetDataType1
import com.zomato.ui.lib.snippets.SnippetResponseData
import com.zomato.ui.lib.utils.rv.data.HorizontalSnapRvData
import com.zomato.ui.lib.utils.rv.data.TitleRvData
import java.util.regex.Pattern
import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.t
import kotlinx.coroutines.launch

class PurchaseGiftVMImpl(
    val repository: GiftPurchaseRepository,
    private val initModel: PurchaseGiftCardActivity.InitModel?,
) : ViewModel(), GiftCartViewState {

    override var currency: String? = null
    /**
     * The tab whose cards are shown. It is set from the tab snippet's selected item on each build
     * and by tab taps, and a tap on this same tab is ignored.
     */
    private var selectedTabId: String? = null
    var selectedCardId: String? = null
    /**
     * setTitle uses this to collapse each run of spaces, tabs and line breaks into one space, e.g.
     * "Happy\n\n Birthday" becomes "Happy Birthday".
     */
    private val whitespacePattern: Pattern = Pattern.compile("[\r\n\t ]+")

    private val loading = MutableLiveData<Boolean>()
    override val errorState: MutableLiveData<Int?> = MutableLiveData()
    /** The page's loader and error state, under the names the landing page's observer sets them by. */
    val loadingLD: MutableLiveData<Boolean> get() = loading
    val errorLD: MutableLiveData<Int?> get() = errorState
    /**
     * Carries no data: every setPaymentText call with a non-null value posts null to it as a
     * change signal.
     */
    private val counterLDPlaceholder: MutableLiveData<Void?> = MutableLiveData()
    /**
     * Gates the greeting lookup in setPaymentText. Only false runs it, so null (from
     * setCartVisible(null)) skips it just as true does.
     */
    private var canFetch: Boolean? = false

    /**
     * Filled by list builds, tab taps and the setters below; every rebuild can overwrite its
     * cardId and amount.
     */
    private var giftCartRequest: GiftCartRequestData? = GiftCartRequestData()
    private var cachedItems = ArrayList<UniversalRvData>()
    /**
     * fetchOrderSummary writes loading here and the poller writes success. The button, rows and
     * header mediators all observe it.
     */
    internal val orderSummary = MutableLiveData<Resource<GiftCardOrderSummaryApiData>>()

    /**
     * Whichever source emitted last wins, and postValue applies it later on the main thread. A
     * response with no button data clears the button.
     */
    private val buttonData = MediatorLiveData<ButtonData?>().apply {
        addSource(repository.getCustomisationLD()) { bottomButtonResponse ->
            postValue(bottomButtonResponse?.data?.buttonData)
        }

        addSource(repository.getPayAmount()) { modelResource ->
            postValue(modelResource?.data?.buttonData)
        }

        addSource(orderSummary) { data ->
            postValue(data?.data?.buttonData)
        }

        addSource(repository.getGiftCardLD()) { data -> postValue(data?.giftCardButtonData)
        }
    }

    /**
     * Every source except orderSummary builds its rows through buildSnippetList, which also resets
     * cachedItems and the cart fields. orderSummary goes through handleOrderResponse, which sets
     * the value directly.
     */
    private val snippetResponseDataLD = MediatorLiveData<ArrayList<UniversalRvData>>().apply {
        addSource(repository.getCustomisationLD()) { data ->
            if (data != null) {
                postValue(buildSnippetList(data.data?.results, null))
            }
        }

        // Only this source passes a tab snippet, so only pay-amount lists show tabs and set
        // selectedTabId. A null results list becomes an empty one.
        addSource(repository.getPayAmount()) { it?.data?.let { data -> postValue(buildSnippetList(data.results ?: arrayListOf(), data.tabSnippet as? BaseTabSnippet)) } }

        addSource(orderSummary) { data ->
            handleOrderResponse(this, this@PurchaseGiftVMImpl, data) }

        addSource(repository.getGiftCardLD()) { data ->
            if (data == null) showError() else { loading.value = false; errorState.value = null }
            data?.results?.let { postValue(buildSnippetList(it, null)) } }
    }

    private val headerData = MediatorLiveData<HeaderData?>().apply {
        addSource(repository.getCustomisationLD()) { data ->
            if (data != null) {
                postValue(data.data?.headerData)
            }
        }

        addSource(repository.getPayAmount()) { data ->
            if (data != null) {
                postValue(data.data?.headerData)
            }
        }

        addSource(orderSummary, HomeLiveDataObserver(this as MediatorLiveData<Any?>, 10))
    }

    private val giftCardHeaderData = MediatorLiveData<com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data.HeaderData?>().apply {
        addSource(repository.getGiftCardLD()) { data ->
            postValue(data?.giftCardHeaderData)
        }
    }

    override fun getButtonDataLD(): MediatorLiveData<ButtonData?> = buttonData

    /** The bottom button, under the name the landing page's click handler reads it by. */
    val bottomButtonData: MediatorLiveData<ButtonData?> get() = buttonData

    /** A button's click action, for the page to run. */
    val actionEvent = EventLiveData<ActionItemData>()

    /** The bottom button ("view details"): the page runs its action and the tap is tracked. */
    fun onViewDetailsClicked() {
        // Does nothing while no button has been emitted.
        buttonData.value?.let { onButtonClicked(it) }
    }

    /** The toolbar's button: the page runs its action and the tap is tracked. */
    fun onToolbarButtonClicked(button: ButtonData) = onButtonClicked(button)

    private fun onButtonClicked(button: ButtonData) {
        // A button without a click action neither emits an event nor is tracked.
        val clickAction = button.clickAction ?: return
        actionEvent.value = clickAction
        UiKitTracker.track(button, "tap", null, null, null)
    }
    override val cartRequestData: GiftCartRequestData? get() = giftCartRequest
    override val rvItemsLD: MediatorLiveData<ArrayList<UniversalRvData>> get() = snippetResponseDataLD
    override fun getProgressLD(): MutableLiveData<Boolean> = loading
    override fun getCounterLD(): MutableLiveData<Void?> =  counterLDPlaceholder

    override fun setTitle(s: String?) {
        // A null or empty message is stored unchanged; any other message has each whitespace run
        // replaced by one space.
        giftCartRequest?.message = if(!s.isNullOrEmpty()) whitespacePattern.matcher(s).replaceAll(" ") else s
    }

    override val headerDataLD: MediatorLiveData<HeaderData?> get() = headerData

    override fun getTabSnippetItem(position : Int, tabItem: BaseTabSnippetItem): HorizontalSnapRvData? {
        // A tap on the tab that is already selected returns null and leaves the row untouched.
        if (selectedTabId == tabItem.id) return null
        // Takes the row at position in the current list. If it is not a card row, the tab still
        // becomes selected, but nothing else changes and null is returned.
        val cardListItem = ListUtils.getItemAt(position, snippetResponseDataLD.value) as? HorizontalSnapRvData
        selectedTabId = tabItem.id
        // Clears the old selection before the row's cards are replaced.
        cardListItem?.horizontalListItems?.filterIsInstance<ImageTextSnippetDataType8>()?.firstOrNull { it.isSelected == true }?.isSelected = false
        val tappedTabItems = ArrayList<UniversalRvData>()
        // Tab "9999" shows every cached card, other tabs only the cards with their identifier
        if(tabItem.id == "9999"){
            tappedTabItems.addAll(cachedItems)
        }else{
            cachedItems.forEach {
                if((it as? ImageTextSnippetDataType8)?.identifier == tabItem.id){
                    tappedTabItems.add(it)
                }
            }
        }
        // E.g. tab "birthday" over cached cards with identifiers birthday, thanks, birthday leaves
        // the two birthday cards, in cache order.
        cardListItem?.horizontalListItems = tappedTabItems
        // The first card of the filtered row becomes selected. Its postBody becomes the cart's
        // card id, its index becomes the tab's scroll position, and its identifier goes to
        // setPaymentText. An empty result leaves cardId as it was.
        cardListItem?.horizontalListItems?.filterIsInstance<ImageTextSnippetDataType8>()?.let { ListUtils.getItemAt(0, it) }?.let { scrollTo ->
            giftCartRequest?.cardId = scrollTo.postBody
            scrollTo.isSelected = true
            cardListItem?.horizontalListItems?.indexOf(scrollTo).let {
                (tabItem as? ScrollDataProvider)?.scrollData?.scrollToPos = it
            }
            setPaymentText(scrollTo.identifier)
        }
        return cardListItem
    }

    val giftCardHeaderDataLD: MediatorLiveData<com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data.HeaderData?>
        get() = giftCardHeaderData

    override fun setCartVisible(value: Boolean?) {
        // Read only by setPaymentText, where only false lets a greeting fill the message.
        canFetch = value
    }

    override fun setSubtitle(subtitle: String?) {
        giftCartRequest?.cardId = subtitle
    }

    override fun setCornerRadius(s: Float?) {
        giftCartRequest?.amount = s
    }

    override fun selectCard(cardId: String?) {
        selectedCardId = cardId
        repository.updateSelectedCard(cardId)
    }

    override fun setPaymentText(s: String?) {
        if (s == null) return

        // Looks up the greeting whose identifier matches s. Its description is written into the
        // first text field row and, through setTitle, into the cart message.
        if (canFetch == false) {
            val responseData = repository.getCustomisationLD().value?.data
            if (responseData != null) {
                val currentSnippets = SearchResultCurator.curateSnippetList(responseData.results)
                // This is -1 when there is no text field row, so getOrNull finds nothing and no
                // greeting is applied.
                var conversionIndex = currentSnippets.indexOfFirst { it is TextFieldType2Data }
                // Every greeting is checked, so when several share the identifier, the last one's
                // description wins.
                responseData.greetingsData?.forEach { greetingData ->
                    if (greetingData.identifier == s) {
                        val textSnippet = currentSnippets.getOrNull(conversionIndex) as? TextFieldType2Data
                        if (textSnippet != null) {
                            textSnippet.text?.text = greetingData.description
                            setTitle(textSnippet.text?.text)
                        }
                    }
                }
            }
        }

        // Posted whether or not a greeting matched.
        counterLDPlaceholder.postValue(null)
    }

    override fun showLoading() {
        initModel?.url
        initModel?.postBody
        // Only asks the repository to fetch the page with the deeplink query params; the loader is
        // not set here.
        repository.fetchPageData(initModel?.deeplinkQueryParams)
    }

    fun trackImpression(trackingData: BaseTrackingData?) {
        // The isTracked flag makes each tracking object count once, however often its row is
        // rebuilt.
        if (trackingData != null && !trackingData.isTracked) {
            t.h?.getTracker()?.trackImpression(trackingData)
            trackingData.isTracked = true
        }
    }

    /**
     * Besides returning the rows, it refills cachedItems and sets selectedTabId, the cart's card
     * id and amount, and the greeting via setPaymentText. These side effects run on every response
     * from every source that builds rows.
     */
    fun buildSnippetList(list: List<SnippetResponseData>?, baseTabSnippet: BaseTabSnippet?): ArrayList<UniversalRvData> {
        cachedItems.clear()
        val snippets = ArrayList<UniversalRvData>().apply {
            if (baseTabSnippet != null) {
                baseTabSnippet?.tabConfig?.shouldNotShowTabRippleColor = true
                add(baseTabSnippet)
                // Only a tab marked as selected updates selectedTabId; otherwise the previous id
                // stays.
                baseTabSnippet.items?.firstOrNull { it?.isSelected == true }?.let { selectedTabId = it.id }
            }
            SearchResultCurator.curateSnippetList(list).forEach {
                if (it is HorizontalSnapRvData) {
                    it.shouldUseCenterZoomLayoutManager = true
                    it.shouldAddDecoration = false
                    // When a card in the row is selected, that card's postBody becomes the
                    // cart's card id.
                    it.horizontalListItems?.filterIsInstance<ImageTextSnippetDataType8>()
                        ?.firstOrNull { imp -> imp.isSelected == true }
                        ?.let { scrollTo ->
                            giftCartRequest?.cardId = scrollTo.postBody
                            // The row scrolls to the selected card's index, e.g. the third card
                            // gives 2.
                            it.horizontalListItems?.indexOf(scrollTo).let { index ->
                                (it as? ScrollDataProvider)?.scrollData?.scrollToPos = index
                            }
                            setPaymentText(scrollTo.identifier)
                        }
                    // Every card is added to cachedItems, which is what tab filtering reads from.
                    // It is cleared at the start of each rebuild.
                    it.horizontalListItems?.forEach { item ->
                        cachedItems.add(item)
                    }
                } else if (it is ZTipsSnippetDataType1) {
                    // The currency is copied when the row is built, so a later change reaches only
                    // rows built afterwards. When there are several tips rows, the last one's
                    // amount stands.
                    it.currency = currency
                    // No selected pill, or a selected pill with no amount, leaves the cart
                    // amount null.
                    giftCartRequest?.amount =
                        it.pillButtons?.firstOrNull { pill -> pill.isSelected == true }?.amount?.toFloat()
                } else if (it is CrystalSnippetDataType1) {
                    // Spacing and corner radius come from dimension resources and replace whatever
                    // the response set.
                    it.layoutConfigData = LayoutConfigData(
                        0, 0, 0, 0,
                        R.dimen.sushi_spacing_macro,
                        R.dimen.sushi_spacing_macro
                    )
                    it.cardUIData = CardUIData(ResourceHelper.getDimension(R.dimen.sushi_corner_radius_huge))
                } else if (it is TitleRvData) {
                    it.layoutConfigData = LayoutConfigData(0, 0, R.dimen.sushi_spacing_femto)
                } else if (it is ImageTextSnippetDataType43) {
                    // Both sides use the same resource, so the image is square.
                    it.imageWidth = ResourceHelper.getDimensionPixelSize(R.dimen.size_244)
                    it.imageHeight = ResourceHelper.getDimensionPixelSize(R.dimen.size_244)
                }
                // Rows of other types are added unchanged, after the tab snippet when there is
                // one.
                add(it)
            }
        }
        return snippets
    }

    class ViewModelFactory(val repoPurchase: GiftPurchaseRepository, val initModel: PurchaseGiftCardActivity.InitModel?) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is ignored: the factory returns this view model with its repository and
            // init model for any class requested.
            return PurchaseGiftVMImpl(repoPurchase, initModel) as T
        }
    }

    /**
     * Kept so that polling can be stopped on a new fetch or when the model is cleared.
     */
    private var orderSummaryPoller: OrderSummaryPoller? = null

    /**
     * Polls the summary of order [orderId] (after its payment) until the server stops asking for
     * retries; a successful summary reaches [orderSummary]. A missing id or a failed poll before
     * any summary arrived shows the error state.
     */
    fun fetchOrderSummary(orderId: String?) {
        if (orderId.isNullOrEmpty()) {
            showError()
            return
        }
        // Stopping the old poller first keeps two pollers from writing orderSummary at once.
        orderSummaryPoller?.explicitStop()
        // Through handleOrderResponse, this shows the loader until the first poll result arrives.
        orderSummary.value = Resource.loading()
        // A fresh counter, so the first request of each fetch sends a null retry count.
        val poller = OrderSummaryPoller(this, orderId, Ref.ObjectRef<Int?>())
        orderSummaryPoller = poller
        poller.explicitStart(callback = object : LifecycleAwarePoller.Callback {
            override fun onFailed(e: Exception) {
                // Once a success has been posted, a later failed poll leaves the shown summary in
                // place.
                if (orderSummary.value?.status != Resource.Status.SUCCESS) showError()
            }
        })
    }

    override fun onCleared() {
        // Stops polling so the poller no longer writes to this model once it is cleared.
        orderSummaryPoller?.explicitStop()
        super.onCleared()
    }

    fun showError() {
        loading.setValue(false)
        // handleOrderResponse and the gift card source set it back to null on success.
        errorState.setValue(1)
    }

    /** The customisation page's error state, under the name its load observer clears it by. */
    val errorDataLD: MutableLiveData<Int?> get() = errorState

    /** The page failed to load: the loader goes and the error state (with its retry) shows. */
    fun onApiError() = showError()

    /** The rows of the customisation page's snippets, under the tab snippet when there is one. */
    fun curateSnippets(list: List<SnippetResponseData>?, baseTabSnippet: BaseTabSnippet?): ArrayList<UniversalRvData> =
        buildSnippetList(list, baseTabSnippet)

    /** The card, amount and message picked so far, sent with the gift cart request. */
    fun getGiftCartRequestData(): GiftCartRequestData? = giftCartRequest

    companion object {
        /** A payment status result: the loader stops and the status (its data) is posted; LOADING changes nothing. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun onPaymentStatusChanged(liveData: MediatorLiveData<*>, viewModel: PurchaseGiftVMImpl, resource: Resource<*>) {
            if (resource.status == Resource.Status.LOADING) return
            // SUCCESS and ERROR alike stop the loader and post resource.data, even when it is
            // null. Both are set through value, so this must run on the main thread.
            viewModel.loading.value = false
            (liveData as MediatorLiveData<Any?>).value = resource.data
        }

        fun handleOrderResponse(data: MediatorLiveData<ArrayList<UniversalRvData>>, viewModel: PurchaseGiftVMImpl, response: Resource<*>) {
            // SUCCESS rebuilds the rows from the summary's results, which also resets the card
            // cache and the cart fields. LOADING shows the loader, ERROR shows the error state,
            // and any other status does nothing.
            when (response.status) {
                Resource.Status.SUCCESS -> {
                    viewModel.loading.value = false
                    viewModel.errorState.value = null
                    CoroutineResultUtils.getViewModelScope(viewModel).launch {
                        viewModel.repository.getGiftCardLD()
                    }
                    val orderSummaryData = response.data as GiftCardOrderSummaryApiData?
                    data.value = viewModel.buildSnippetList(orderSummaryData?.results, null)
                    // The summary's impression is recorded once through trackImpression's
                    // isTracked check.
                    viewModel.trackImpression(response.data as BaseTrackingData?)
                }

                Resource.Status.LOADING -> viewModel.loading.value = true
                Resource.Status.ERROR -> viewModel.showError()
                else -> {}
            }

        }
    }
}
