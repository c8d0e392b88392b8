package com.library.zomato.ordering.menucart.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.library.zomato.ordering.data.MenuRefreshPageData
import com.library.zomato.ordering.data.ZMenuCategory
import com.library.zomato.ordering.home.BookmarkStateListener
import com.library.zomato.ordering.menucart.gold.data.GoldElementData
import com.library.zomato.ordering.menucart.gold.data.GoldState
import com.library.zomato.ordering.menucart.gold.data.OrderGoldStateData
import com.library.zomato.ordering.menucart.gold.helpers.getGoldApplicableQuantity
import com.library.zomato.ordering.menucart.gold.helpers.getSelectedTotalCost
import com.library.zomato.ordering.menucart.gold.helpers.isGoldEligible
import com.library.zomato.ordering.menucart.helpers.CartHelper
import com.library.zomato.ordering.menucart.helpers.CartHelper2
import com.library.zomato.ordering.menucart.helpers.MenuCartUIHelper
import com.library.zomato.ordering.menucart.models.CallServerData
import com.library.zomato.ordering.menucart.models.MenuModel
import com.library.zomato.ordering.menucart.models.OrderType
import com.library.zomato.ordering.menucart.repo.CartSharedModel
import com.library.zomato.ordering.menucart.repo.MenuRepository
import com.library.zomato.ordering.menucart.rv.MenuSubcategoryRailData
import com.library.zomato.ordering.menucart.rv.data.quicknavstrip.QuickNavOrderItemData
import com.library.zomato.ordering.menucart.rv.data.quicknavstrip.V2QuickNavStripData
import com.library.zomato.ordering.menucart.tracking.MenuTracker
import com.library.zomato.ordering.searchv14.filterv14.FilterInteractionListener
import com.library.zomato.ordering.utils.PlaceholderUtils
import com.zomato.android.zcommons.data.polling.PollDataConfig
import com.zomato.commons.common.EventLiveData
import com.zomato.commons.helpers.StringUtils
import com.zomato.commons.polling.LifecycleAwarePoller
import com.zomato.ui.android.fab.MenuFab
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.lib.snippets.SnippetResponseData
import kotlinx.coroutines.channels.Channel as AbstractChannel

class MenuFragmentViewModelImpl : ViewModel(),
    FilterInteractionListener,
    MenuFragmentCallbacks,
    MenuModel.MenuFilterListener,
    BookmarkStateListener {

    override val backEvent: EventLiveData<Void> = EventLiveData()
    override val snippetData: MutableLiveData<SnippetResponseData> = MutableLiveData()
    override val goldElementLiveData: MutableLiveData<GoldElementData> = MutableLiveData()
    override val clickEvent: EventLiveData<Void> = EventLiveData()
    override val navigationUrlEvent: EventLiveData<String> = EventLiveData()

    val menuTracker: MenuTracker?
    val menuRepository: MenuRepository
    val menuHelper: CartHelper2
    val cartDelegate: CartDelegate

    val searchKeyLiveData: MutableLiveData<String?> = MutableLiveData()
    val buttonLD: LiveData<ButtonData?>
    val booleanLD: MutableLiveData<Boolean?>
    val subcategoryRailActionChannel: AbstractChannel<MenuSubcategoryRailData>
    val selectedCategoryLiveData: MutableLiveData<ZMenuCategory?> = MutableLiveData()

    var curatorModelHolder: MenuModel? = null
    var pendingSourceId: String? = null
    var hasPendingAction: Boolean = false

    var isSearchActive: Boolean = false
    var lastLottieOfferId: String? = null
    val lazyDelegate: Lazy<*>

    /**
     * Only one MenuModel polls at a time, because the previous one is stopped before its
     * replacement is built and stored.
     */
    fun startOrderPolling(pollDataConfig: PollDataConfig?) {
        curatorModelHolder?.explicitStop()
        val model = MenuModel(menuRepository, this, pollDataConfig, 30L)
        curatorModelHolder = model
        // The server's poll delay is in seconds and falls back to 30 when any link in the chain is
        // null.
        val intervalInSeconds = menuRepository.menuInfo?.callServerData?.pollConfig?.pollDelayInSeconds ?: 30L
        model.explicitStart(
            callback = object : LifecycleAwarePoller.Callback<CallServerData> {
                override fun onSuccess(data: CallServerData?) {}
                // Any failed poll builds a fresh model with the same config, so polling keeps
                // retrying with no limit on attempts.
                override fun onFailure(ex: Exception) {
                    // restart polling from scratch after a failed poll
                    curatorModelHolder = null
                    startOrderPolling(pollDataConfig)
                }
            },
            pollIntervalInMillis = intervalInSeconds * 1000
        )
    }

    // Runs the action and reacts when it moves the gold state into or out of an unlocked state.
    fun trackAndPerformAction(sourceId: Int, action: () -> Unit) {
        // The state must be read before the action runs, or a change made by the action could not
        // be told apart from the starting state.
        val oldGoldState = menuRepository.goldState.value?.first
        action.invoke()
        val newGoldState = menuRepository.goldState.value?.first

        val updateCompleted: () -> Unit = { menuTracker?.trackGoldUnlocked(sourceId) }
        val updateRemoved: () -> Unit = { menuTracker?.trackGoldUnlockRemoved(sourceId) }

        // Hidden and visible completion both count as unlocked, so hiding an unlocked state tracks
        // nothing.
        val isOldStateUnlocked = oldGoldState == GoldState.UNLOCK_COMPLETED ||
                oldGoldState == GoldState.UNLOCK_COMPLETED_BUT_HIDDEN

        val isNewStateUnlocked = newGoldState == GoldState.UNLOCK_COMPLETED ||
                newGoldState == GoldState.UNLOCK_COMPLETED_BUT_HIDDEN

        // Tracking fires only on a change across the unlocked boundary. A null state counts as not
        // unlocked.
        if (!isOldStateUnlocked && isNewStateUnlocked) {
            updateCompleted.invoke()
        } else if (isOldStateUnlocked && !isNewStateUnlocked) {
            updateRemoved.invoke()
        }
    }

    fun updateGoldData(
        goldData: OrderGoldStateData?,
        sourceId: Int,
        isVisible: Boolean
    ) {
        // Without menu info nothing is posted, and the previous gold element value stays.
        val menuInfo = menuRepository.menuInfo ?: return
        val subtotalWithoutPlanItem = menuRepository.subtotalWithoutPlanItem
        val subtotal = CartSharedModel.CartSharedModelHelper.getGoldSubtotal(menuRepository)
        val selectedItems = menuRepository.selectedItems
        val goldState = menuRepository.goldState.value?.first
        val goldMinOrderValue = menuRepository.goldMinOrderValue
        val discountAvailable = menuRepository.isSaltDiscountHigherThanGold
        val discountThreshold = menuRepository.saltDiscount

        val goldResponse = menuInfo.goldData
        // A state removed because of the salt discount uses the config of the visible state to
        // find its snackbar text.
        var tempState =  if(goldState == GoldState.UNLOCK_REMOVED_DUE_TO_SALT) GoldState.UNLOCK_VISIBLE else goldState
        var goldStatesData = goldResponse?.states?.find { it.stateType == tempState?.state }
        var snackbarText = goldStatesData?.stateData?.snackBarData?.title

        val goldUiConfigData = if (MenuCartUIHelper.shouldShowGoldText(goldState, subtotal, menuInfo)) {
            val uiConfig = menuInfo.goldData?.goldUiConfig
            if (goldState == GoldState.UNLOCK_REMOVED_DUE_TO_SALT) {
                tempState = GoldState.UNLOCK_VISIBLE
            }else{
                tempState = goldState
            }
            goldStatesData = goldResponse?.states?.find { it.stateType == tempState?.state }
            snackbarText = goldStatesData?.stateData?.snackBarData?.title
            val isCompleted =
                goldState == GoldState.UNLOCK_COMPLETED || goldState == GoldState.UNLOCK_COMPLETED_BUT_HIDDEN
            // quantity counts every order item. applicableQuantity counts only gold-applicable
            // ones.
            val quantity = CartHelper.getOrderItems(selectedItems).sumOf { it.quantity }
            val applicableQuantity = selectedItems.getGoldApplicableQuantity()
            val selectedTotalCost = selectedItems.getSelectedTotalCost()

            // salt discount case
            val mSaltDiscountText: String = if (isCompleted.not() && selectedItems.isGoldEligible(goldMinOrderValue)
                && discountAvailable
            ) {
                // not unlocked yet and the salt discount is higher than gold
                snackbarText = menuInfo.goldData?.saltDiscountTextData
                val fullDiscountPrice =
                    MenuCartUIHelper.formatPrice(
                        price = discountThreshold,
                        currencyCode = menuInfo.currency,
                        isCurrencySuffix = menuInfo.isCurrencySuffix,
                        needRoundOff = true
                    )
                // "@@" in the salt text is replaced by the rounded, formatted discount amount.
                StringUtils.getNonNullString(
                    StringUtils.getNonNullString(menuInfo.goldData?.saltDiscountTextData?.text).replace("@@",
                        fullDiscountPrice)
                )
            } else if (quantity > 0 && applicableQuantity < 2) {
                // some items added but fewer than 2 gold applicable ones
                StringUtils.getNonNullString(goldStatesData?.stateData?.incompleteCartMessage)
            } else if (quantity > 0 && selectedTotalCost < goldMinOrderValue) {
                // some items added but the total is below the gold minimum order value
                val diff = goldMinOrderValue - selectedTotalCost
                val amountValue = MenuCartUIHelper.formatPrice(
                    price = diff,
                    currencyCode = menuInfo.currency,
                    isCurrencySuffix = menuInfo.isCurrencySuffix,
                    needRoundOff = true
                )

                // When the state gives no minimum-order message, the UI config text is used
                // instead, with var1 filled in. Completed and not-completed states use different
                // texts.
                if (goldStatesData?.stateData?.minOrderRequirementMessage.isNullOrBlank()) {
                    if (isCompleted) {
                        PlaceholderUtils.replaceVariables(
                            uiConfig?.orderUnlockCompletedMessage?.text,
                            mapOf("var1" to amountValue)
                        ) ?: ""
                    }else{
                        PlaceholderUtils.replaceVariables(
                            uiConfig?.orderGoldUnlockMessage?.text,
                            mapOf("var1" to amountValue)
                        ) ?: ""
                    }

                } else {
                    StringUtils.getNonNullString( goldStatesData?.stateData?.minOrderRequirementMessage?.replace("@@",
                        amountValue))
                }
            } else {
                ""
            }
            // first is the FAB subtitle text, second is the snackbar text, which the salt case may
            // have replaced.
            Pair(mSaltDiscountText, snackbarText)
        } else {
            Pair("", snackbarText)
        }

        val snackbarData = goldUiConfigData.second
        // A blank message gives no subtitle, and the flag after isVisible is then true.
        val fabSubtitle = goldUiConfigData.first.takeIf { !it.isBlank() }?.let {
            ZTextData.Companion.create(
                23,
                snackbarData,
                it,
                textColorAttr = android.R.attr.textColorPrimary,
                maxLines = 2
            )
        }
        val mGoldData = goldData
        // The source id is stamped on both the FAB and the snackbar data of the caller's gold data
        // before it is posted.
        mGoldData?.stateData?.apply {
            fabData?.source = sourceId
            mGoldData?.stateData?.snackBarData?.source = sourceId
        }
        goldElementLiveData.setValue(GoldElementData(mGoldData,
            fabSubtitle, isVisible, fabSubtitle == null, (subtotalWithoutPlanItem > 0.0)))
    }

    override fun getButtonData(): LiveData<ButtonData?> {
        return buttonLD
    }

    override fun getFabVisibilityLD(): LiveData<Boolean?> {
        return booleanLD
    }

    override fun onQuickNavItemClicked(
        stripData: V2QuickNavStripData?,
        itemData: QuickNavOrderItemData?,
    ) {
        // Nothing happens without a menu item, and statuses other than the three below are
        // ignored. Matching ignores case.
        if (itemData?.menuItem == null) return
        if (itemData?.itemCurrentStatus.equals("CLAIM_LOCKED", true)) {
            navigationUrlEvent.postValue("")
        } else if (itemData?.itemCurrentStatus.equals("CLAIM", true)) {
            cartDelegate.claimItem(itemData!!.menuItem, "menu_offer_rail", null)
        } else if (itemData?.itemCurrentStatus.equals("CLAIMED", true)) {
            cartDelegate.removeClaimedItem(itemData!!.menuItem, "menu_offer_rail", null)
        }
    }


    fun setMenuItemCount(
        menuItemCount: Int,
        menuId: String
    ) {
        // Every tab is searched, and the first menu with this id in each tab gets the count.
        menuRepository.menuInfo?.menuTabs?.forEach {
            it.menus?.find { it.id == menuId }
                ?.setItemCount(menuItemCount)
        }
    }

    override fun setOverlayVisibility(isOpen: Boolean, isFromFab: Boolean) {
        // The order type defaults to DELIVERY, and a null serialized cart or a missing source
        // query param is sent as "".
        menuTracker?.trackOverlayVisibility(
            menuRepository.restaurant,
            menuRepository.getLocalSubtotal(menuRepository.selectedItems),
            menuRepository.currencyCode,
            menuRepository.initModel?.orderType ?: OrderType.DELIVERY,
            menuRepository.selectedItems,
            isOpen,
            menuRepository.getCartItemCount(menuRepository.selectedItems),
            CartSerializer.serializeCart(menuRepository.selectedItems, true) ?: "",
            menuRepository.initModel.queryParams?.get("source") ?: "",
            isFromFab
        )
    }


    override fun onMenuRefreshed(data: MenuRefreshPageData?) {
        menuRepository.handleMenuRefresh(data)
        // The pending action is cleared only when refresh data arrived. The FAB is shown and the
        // back event fires either way.
        if (data != null) {
            hasPendingAction = false
        }
        booleanLD.setValue(true)
        backEvent.setValue(null)
    }

    override fun getSubcategoryRailChannel(): kotlinx.coroutines.channels.Channel<MenuSubcategoryRailData> {
        return subcategoryRailActionChannel
    }

    override fun getSelectedCategoryLD(): LiveData<ZMenuCategory?> {
        return selectedCategoryLiveData
    }

    override fun hasRecommendedData(): Boolean {
        return menuRepository.recommendedData != null
    }

    override fun updateFab(
        config: MenuFab.FabListData,
        source: Int,
        isGoldAdded: Boolean
    ) {
        menuTracker
            ?.trackFabListItemClicked(
                menuRepository.resId.toString(),
                config.subTitle,
                config.title,
                isGoldAdded
            )
    }

    override fun getEventTracker(): MenuTracker? {
        return menuTracker
    }

    override fun getTitleLD(): LiveData<String?> {
        return searchKeyLiveData
    }
}
