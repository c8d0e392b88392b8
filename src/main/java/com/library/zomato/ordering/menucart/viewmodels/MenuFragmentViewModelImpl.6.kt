package com.library.zomato.ordering.menucart.viewmodels

import android.os.Handler
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData as x
import com.library.zomato.ordering.data.FreebieOffer
import com.library.zomato.ordering.data.ItemTimeStampData
import com.library.zomato.ordering.data.SearchBottomSheetColorConfig
import com.library.zomato.ordering.home.BookmarkDelegate
import com.library.zomato.ordering.home.BookmarkManager
import com.library.zomato.ordering.home.BookmarkStateListener
import com.library.zomato.ordering.menucart.helpers.CartHelper2
import com.library.zomato.ordering.menucart.helpers.CartItemsCounter
import com.library.zomato.ordering.menucart.helpers.OfferSnackBarData
import com.library.zomato.ordering.menucart.interstitial.InterstitialConstants
import com.library.zomato.ordering.menucart.models.MenuModel
import com.library.zomato.ordering.menucart.repo.MenuRepository
import com.library.zomato.ordering.menucart.rv.data.MenuFabData
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.rv.data.MenuItemMaxQuantityAllowedPayload
import com.library.zomato.ordering.menucart.rv.data.quicknavstrip.V2QuickNavStripData
import com.library.zomato.ordering.menucart.tracking.MenuTracker
import com.library.zomato.ordering.menucart.tracking.MenuTrackingImpl
import com.library.zomato.ordering.searchv14.filterv14.FilterInteractionListener
import com.library.zomato.ordering.uikit.UiKitTracker
import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.jumbo2.tables.AnalyticsEvent
import com.zomato.commons.common.ConsumableEvent
import com.zomato.commons.common.EventLiveData
import com.zomato.commons.concurrency.ConcurrencyDispatchers
import com.zomato.commons.helpers.ListUtils
import com.zomato.ui.android.fab.MenuFabButtonData
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.lib.data.action.AlertActionData
import com.zomato.ui.lib.data.button.ToggleButtonData
import kotlin.Pair
import kotlinx.coroutines.launch

/**
 * Every lateinit field must be assigned before any callback runs, or reading it throws
 * UninitializedPropertyAccessException.
 */
class MenuFragmentViewModelImpl :
    ViewModel(), FilterInteractionListener, MenuFragmentCallbacks, MenuModel.MenuFilterListener,
    BookmarkStateListener {

    lateinit var menuRepository: MenuRepository
    lateinit var menuHelper: CartHelper2
    /**
     * When null, all menu tracking calls are skipped.
     */
    var menuTracker: MenuTracker? = null

    lateinit var alertDialog: MutableLiveData<AlertActionData>
    lateinit var actionDataEvent: EventLiveData<ActionData>
    lateinit var dismissEvent3: EventLiveData<Void>
    lateinit var offerActionData: MutableLiveData<Pair<ActionItemData, OfferSnackBarData>>
    lateinit var fabButtonLiveData: MutableLiveData<MenuFabButtonData>
    lateinit var pairStringIntLD: MutableLiveData<Pair<String?, Int>>
    lateinit var actionEvent: MutableLiveData<ConsumableEvent<ActionItemData?>>
    lateinit var pendingSourceId: String
    lateinit var navigationUrlEvent: EventLiveData<String>
    var hasPendingAction: Boolean = false
    lateinit var pageTitleLiveData: x<Pair<String?, String?>>
    lateinit var handler: Handler
    lateinit var favoriteItems: HashSet<MenuItemData>
    lateinit var bottomSheetColorLiveData: EventLiveData<SearchBottomSheetColorConfig>

    lateinit var maxQuantityData: x<MenuItemMaxQuantityAllowedPayload>
    lateinit var menuFabLiveData: MutableLiveData<MenuFabData>
    lateinit var homeHelper: BookmarkDelegate
    lateinit var itemTimeStampMap: HashMap<String, ItemTimeStampData>

    /**
     * Tracks that the interstitial page was not loaded because its session expired.
     */
    override fun trackInterstitialSessionExpiry() {
        // A missing config counts as disabled, so nothing is tracked.
        val isFlowEnabled = menuRepository.menuInfo?.interstitialConfigData?.isFlowEnabled ?: false
        if (!isFlowEnabled) {
            return
        }
        val resId = menuRepository.resId.toString()
        val popupMaxImpressionCount =
            menuRepository.menuInfo?.interstitialConfigData?.popupMaxImpressionCount
        // Tracks only when the interstitial cannot be shown. var1 is the restaurant id, var2 the
        // reason and var3 the session timeout.
        if (!InterstitialConstants.canShowInterstitial(popupMaxImpressionCount, resId)) {
            val builder = AnalyticsEvent.Builder()
            builder.eventName = "O2MenuInterstitialPagenotLoaded"
            builder.var1 = menuRepository.resId.toString()
            builder.var2 = "session_expired"
            builder.var3 = InterstitialConstants.SESSION_TIMEOUT.toString()
            JumboTracker.track(builder.build())
        }
    }

    override fun onActionItemClicked(baseActionData: ActionItemData?) {
        // setValue must run on the main thread, unlike the postValue in showOfferButtonSnackbar.
        actionEvent.value = ConsumableEvent(baseActionData)
    }

    override fun onSnackbarActionClick(actionData: ActionItemData?) {
        // A null action is dropped here, while onActionItemClicked passes null on inside the
        // event.
        actionData ?: return
        actionEvent.value = ConsumableEvent(actionData)
    }

    override fun onMenuViewed() {
        // Read before the launch, so the background block takes these values from locals instead
        // of reading menuRepository itself.
        val timeStampMap = itemTimeStampMap
        val resId = menuRepository.resId
        val orderType = menuRepository.initModel.orderType
        val menuTrackingSessionId = menuRepository.menuTrackingSessionId
        // Item impressions are sent off the main thread
        ConcurrencyDispatchers.io.launch(MenuTrackingImpl.io) {
            MenuTrackingImpl.triggerItemImpressionEvent(
                timeStampMap, this@MenuFragmentViewModelImpl, resId,
                orderType, menuTrackingSessionId
            )
        }

        // Copied into a list so it can be read by index and is unaffected by the clear at the end
        // of this method.
        val items = ArrayList<MenuItemData>().apply { addAll(favoriteItems) }
        // HashSet order is unspecified, so whichever favorite iterates first supplies the search
        // tracking data. An empty set gives null and skips the search impression.
        val favoriteItem = ListUtils.getOrNull(0, items) as? MenuItemData

        favoriteItem?.menuSearchTrackingData?.let { menuSearchTrackingData ->
            val matchWord = menuSearchTrackingData.matchWord

            val curatorModel = menuRepository.curatorModel
            // The map is always empty, so only the items carry data into the impression.
            val searchListHolder = Pair(HashMap<String, Any?>(), items)

            menuTracker?.trackSearchResultsImpression(
                menuRepository.resId,
                matchWord,
                CartItemsCounter.getString(searchListHolder.second),
                CartItemsCounter.getFiltersString(curatorModel?.filter?.items),
                CartItemsCounter.getSelectedItemsString(menuRepository.selectedItems),
                menuRepository.getCurrentTabId(),
                "O2MenuSearchResultsImpression",
                menuRepository.getCurrentTabId()?.let {
                    // Sends an empty string when there is no current tab or no tab matches it.
                    findTabByName(it)?.name
                }.orEmpty(),
                CartItemsCounter.getMapString(searchListHolder.first),
                ""
            )
        }
        // Cleared on every view, even when no search impression was sent, so the next view starts
        // with no favorites.
        favoriteItems.clear()
    }

    override fun clearOffer() {
        // Uses the minimum order of the first step of the first freebie offer. The last argument
        // is "v2" only for a V2 strip, else empty.
        menuTracker?.trackFreebieStripImpression(
            menuRepository.resId,
            ((menuRepository.dishOffers?.find { it.offerData is FreebieOffer })?.offerData as? FreebieOffer)
                ?.offerSteps?.firstOrNull()?.minOrder,
            buildQuickNavStrip()?.title?.text,
            buildQuickNavStrip()?.subtitle?.text,
            menuRepository.freebieItemsPostFilters.size,
            (buildQuickNavStrip() as? V2QuickNavStripData)?.let {
                "v2"
            }.orEmpty()
        )
    }

    /**
     * These getters expose the mutable holders as read-only LiveData to observers.
     */
    override fun getHeaderTextLD(): LiveData<String> = navigationUrlEvent

    override fun getPairIntLD(): LiveData<MenuFabButtonData> = fabButtonLiveData

    override fun getActionLD(): LiveData<ActionData> = actionDataEvent

    override fun getAlertLD(): LiveData<AlertActionData> = alertDialog

    override fun getRefreshFlow(): EventLiveData<Void> = dismissEvent3

    override fun getPriceHelper(): CartHelper2 = menuHelper

    override fun getPairTitleLD(): LiveData<Pair<String?, String?>> = pageTitleLiveData

    override fun getPairIntStringLD(): LiveData<Pair<String?, Int>> = pairStringIntLD

    override fun getSearchColorConfigLD(): LiveData<SearchBottomSheetColorConfig> =
        bottomSheetColorLiveData

    override fun getMaxQuantityLD(): LiveData<MenuItemMaxQuantityAllowedPayload> = maxQuantityData

    override fun getMenuFabLD(): LiveData<MenuFabData> = menuFabLiveData
    override fun checkAndUpdateBookmarkState(
        observableField: ToggleButtonData?,
        sourceId: String
    ): Boolean {
        // A null toggle leaves bookmark state untouched and reports false.
        val data = observableField ?: return false
        BookmarkManager.updateBookmarkState(
            data,
            sourceId,
            this,
            homeHelper
        )

        return true
    }

    override fun showOfferButtonSnackbar(
        showThisData: ButtonData?,
        offerSnackBarData: OfferSnackBarData
    ) {
        // Without a click action there is nothing to run, so neither tracking nor the snackbar
        // happens.
        if (showThisData == null || showThisData.clickAction == null) {
            return
        }
        UiKitTracker.curatorHelper.trackEvent(
            showThisData,
            "tap"
        )
        // postValue may be called from any thread. If it is posted again before delivery, only the
        // last pair reaches observers.
        offerActionData.postValue(Pair(showThisData.clickAction, offerSnackBarData))
    }

}
