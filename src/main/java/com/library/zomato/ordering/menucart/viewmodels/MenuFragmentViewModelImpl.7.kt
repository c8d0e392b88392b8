package com.library.zomato.ordering.menucart.viewmodels

import android.os.Handler
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.application.zomato.R
import com.library.zomato.ordering.data.BaseOfferData
import com.library.zomato.ordering.data.BottomButtons
import com.library.zomato.ordering.data.BxgyOffer
import com.library.zomato.ordering.data.CustomAlertPopupData
import com.library.zomato.ordering.data.MinOrderOffer
import com.library.zomato.ordering.data.PercentageOffer
import com.library.zomato.ordering.data.VoucherOffer
import com.library.zomato.ordering.home.BookmarkStateListener
import com.library.zomato.ordering.menucart.gold.helpers.GoldCartUtils
import com.library.zomato.ordering.menucart.helpers.CartHelper
import com.library.zomato.ordering.menucart.helpers.MenuCartSubtotalHelper
import com.library.zomato.ordering.menucart.helpers.MenuCartUIHelper
import com.library.zomato.ordering.menucart.helpers.OfferSnackBarData
import com.library.zomato.ordering.menucart.models.FormatterType
import com.library.zomato.ordering.menucart.models.MenuCheckoutButtonData
import com.library.zomato.ordering.menucart.models.MenuModel
import com.library.zomato.ordering.menucart.models.OrderType
import com.library.zomato.ordering.menucart.repo.CartSharedModel
import com.library.zomato.ordering.menucart.repo.MenuRepository
import com.library.zomato.ordering.menucart.rv.data.cart.CartDialogTrackingData
import com.library.zomato.ordering.menucart.rv.data.quicknavstrip.BaseQuickNavStripData
import com.library.zomato.ordering.menucart.tracking.MenuTracker
import com.library.zomato.ordering.menucart.tracking.MenuTrackingHelper
import com.library.zomato.ordering.searchv14.filterv14.FilterInteractionListener
import com.library.zomato.ordering.utils.TextFormatUtils
import com.zomato.commons.common.ConsumableEvent
import com.zomato.commons.common.EventLiveData
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.lib.organisms.snippets.snackbar.type3.SnackbarSnippetDataType3

class MenuFragmentViewModelImpl : ViewModel(), FilterInteractionListener, MenuFragmentCallbacks, MenuModel.MenuFilterListener,
    BookmarkStateListener {

    var isViewCreated: Boolean = false
    var menuModel: MenuModel? = null
    var hasPendingAction: Boolean = false
    var selectedCategoryId: String? = null
    var selectedSubCategoryId: String? = null
    val menuRepository: MenuRepository
    val menuTracker: MenuTracker
    val bottomButtonsLiveData: MutableLiveData<BottomButtons>
    val refreshEvent: EventLiveData<Void>
    val checkoutButtonLiveData: MutableLiveData<MenuCheckoutButtonData>
    var quickNavStripLiveData: MutableLiveData<BaseQuickNavStripData?>? = null
    val snackbarActionLiveData: MutableLiveData<Pair<ActionItemData, OfferSnackBarData>>
    val alertPopupEvent: MutableLiveData<ConsumableEvent<CustomAlertPopupData>>
    var dataHelper: SingletonHolder
    val handler: Handler
    var lastSearchQuery: String? = null
    val dataLoaderLazy: Lazy<Any?>
    var isScrollTracked: Boolean = false

    /**
     * This is the id of the offer whose snackbar animation was last allowed to play. It is null
     * after a snackbar without an animation.
     */
    var lastLottieOfferId: String? = null

    /**
     * This rebuilds the checkout button, the offer snackbar and any offer-unlock popup from the
     * repository. Nothing is posted when menuInfo is null.
     */
    override fun setHeaderVisibility(showHeader: Boolean, forceUpdate: Boolean) {
        val menuInfo = menuRepository.menuInfo ?: return
        val isDineout = menuRepository.initModel.orderType == OrderType.DINEOUT
        val subtotalWithoutPlanItem = menuRepository.subtotalWithoutPlanItem
        val totalMrp = menuRepository.totalMrpPrice
        // A missing or zero MRP total leaves formattedMrp null.
        val formattedMrp =
            if (totalMrp != null && totalMrp.toDouble() != 0.0) formatPrice(totalMrp.toDouble(), menuInfo) else null
        // This uses the included charges of the first minimum order value. It falls back to
        // subtotalWithoutBxgyGoldAndFreeDishForSalt when that list is empty, its first entry is
        // null, or it has no included charges.
        val subtotalAfterMovInclusions = menuRepository.menuInfo?.minimumOrderValues
            ?.let { ListUtils.getItemAt(0, it) }
            ?.includedCharges
            ?.let { menuRepository.getSubtotalAfterMovInclusions(it) }
            ?: menuRepository.subtotalWithoutBxgyGoldAndFreeDishForSalt
        val cartUpdateLastSubTotal = CartSharedModel.getCartSubtotal(
            menuRepository
        )
        val shouldOverrideSubtotalWithoutGold = menuRepository.subtotalWithoutGoldPlan
        val cartItemCount = CartSharedModel.getCartItemCount(menuRepository)

        // The button shows when the cart has items and either a zero subtotal is allowed or the
        // subtotal is positive. It also shows when the first minimum order value's snackbar asks
        // to show initially, even with an empty cart. For 2 items at subtotal 0 where zero is not
        // allowed, it shows only through that flag.
        val shouldShowInitially = (cartItemCount > 0 && (menuInfo.isZeroSubtotalAllowed || subtotalWithoutPlanItem > 0)) ||
                menuInfo.minimumOrderValues?.let {
                    ListUtils.getItemAt(0, it)
                }?.snackbar?.shouldShowInitially == true

        val formattedSubtotal = formatPrice(subtotalWithoutPlanItem, menuInfo)
        // This is an empty string when the shared cart subtotal equals the current subtotal, and
        // the shared value formatted otherwise.
        val formattedInitialSubtotal = if(cartUpdateLastSubTotal != subtotalWithoutPlanItem) formatPrice(cartUpdateLastSubTotal, menuInfo) else ""
        val isRestaurantDelivering = menuRepository.isRestaurantDelivering
        val taxDisplayString = if (isDineout) "" else menuInfo.taxDisplayString
        val bxGyItems = menuRepository.bxGyItems
        val discountItems = menuRepository.discountItems

        // Checks the offer-unlock popups again when the subtotal changed; every popup that is now unlocked
        // is marked as shown and the first of them is posted at the end.
        var alertData: CustomAlertPopupData? = null
        val menuOfferUnlockPopupHandler = menuRepository.menuOfferUnlockPopupHandler
        if (menuOfferUnlockPopupHandler != null) {
            val cartSharedModel = menuOfferUnlockPopupHandler.cartSharedModelReference?.get()
            // The popups are checked again only when the subtotal differs from the last one
            // checked. The new subtotal is stored before anything is built, so a later call with
            // the same subtotal finds nothing, even if no popup came out this time. The whole
            // check is skipped once the shared model reference has been cleared.
            if (cartSharedModel != null && menuOfferUnlockPopupHandler.lastSubtotal != subtotalWithoutPlanItem) {
                menuOfferUnlockPopupHandler.lastSubtotal = subtotalWithoutPlanItem
                // Entries already marked as shown are never evaluated again.
                val pendingPopups = menuOfferUnlockPopupHandler.popupDataList.filter { !it.isAlertShown }
                for (popupData in pendingPopups) {
                    val popup: CustomAlertPopupData? = when (popupData.offerUnlockPopupType) {
                        "offer_unlock_bxgy" -> {
                            var bxgyPopup: CustomAlertPopupData? = null
                            val bxgyOffer = cartSharedModel.dishOffers
                                ?.firstOrNull { (it.offerData as? BxgyOffer) != null }
                                ?.offerData as? BxgyOffer
                            if (bxgyOffer != null) {
                                val freeItems = cartSharedModel.bxGyItems?.second
                                val addedCount = freeItems?.sumOf { it.quantity } ?: 0
                                val freeCount = freeItems?.sumOf { (it.offerData as? BxgyOffer)?.itemsFree ?: 0 } ?: 0
                                val buyCount = bxgyOffer.buyCount ?: 0
                                val getCount = bxgyOffer.getCount ?: 0
                                if ((bxgyOffer.itemLimit ?: 0) != 0) {
                                    bxgyOffer.itemLimit
                                }
                                // The quantity in the free list must exceed the buy count. For buy
                                // 2 get 1, a quantity of 3 qualifies and 2 does not. Missing
                                // counts become 0, which blocks the popup.
                                if (addedCount > 0 && buyCount > 0 && getCount > 0 && addedCount > buyCount) {
                                    val alert = bxgyOffer.successData
                                        ?.takeIf { it.isNotEmpty() }
                                        ?.firstOrNull()
                                        ?.data
                                        ?.actionData as? AlertData
                                    if (alert != null) {
                                        // This is the remainder of free items against the get
                                        // count. For 5 free items and a get count of 2 it is 1,
                                        // and 0 means an exact multiple was reached.
                                        val remainingCount = if (getCount > 0) freeCount % getCount else 0
                                        val freeItemName = menuOfferUnlockPopupHandler.cartSharedModelReference?.get()
                                            ?.getAvailedBxGyFreeItemName(freeItems) ?: ""
                                        val placeholders = hashMapOf(
                                            "item_name" to freeItemName,
                                            "free_item_added_count" to freeCount.toString(),
                                            "to_get_free_item_count" to remainingCount.toString()
                                        )
                                        // The count line is dropped when no more free items can be earned.
                                        val freeItemSubtitle = if (remainingCount <= 0 &&
                                            alert.subtitle2?.text?.contains("to_get_free_item_count", ignoreCase = false) == true
                                        ) {
                                            null
                                        } else {
                                            // apply changes the alert's own TextData objects in
                                            // place, so their placeholders stay replaced for
                                            // anyone who reads that alert later.
                                            alert.subtitle2?.apply { text = TextFormatUtils.replacePlaceholders(text, placeholders) }
                                        }
                                        // When this alert id is already shown, bxgyPopup stays
                                        // null and the entry stays unmarked, so it is checked
                                        // again on the next subtotal change.
                                        if (!menuOfferUnlockPopupHandler.isPopupShown(alert.alertId)) {
                                            bxgyPopup = CustomAlertPopupData().apply {
                                                title = alert.title?.apply { text = TextFormatUtils.replacePlaceholders(text, placeholders) }
                                                subtitle = alert.message?.apply { text = TextFormatUtils.replacePlaceholders(text, placeholders) }
                                                subtitle2 = freeItemSubtitle
                                                actionButton = alert.positiveAction
                                                imageData = alert.image
                                                alert.autoDismissData?.timeInSeconds?.let { autoDismissTime = it.toInt() }
                                                overlayConfettiAnimation = alert.overlayAnimation
                                                showingPopupId = alert.alertId
                                                popupPriority = bxgyOffer.priority
                                                offerUnlockPopupType = "offer_unlock_bxgy"
                                            }
                                        }
                                    }
                                }
                            }
                            bxgyPopup
                        }
                        "offer_unlock_freebie" -> {
                            // Freebie popups are built here only when the offer version is not
                            // "v2". The comparison is case-sensitive.
                            if (cartSharedModel.freebieOfferVersion.equals("v2", ignoreCase = false)) {
                                null
                            } else {
                                menuOfferUnlockPopupHandler.getFreebieUnlockPopupData(
                                    cartSharedModel.selectedItems,
                                    CartHelper.getFreebieOffer(cartSharedModel.dishOffers),
                                    cartSharedModel.subTotalForFreebieOffer
                                )
                            }
                        }
                        "offer_unlock_subscription" -> {
                            var subscriptionPopup: CustomAlertPopupData? = null
                            val subscriptionOffers = cartSharedModel.additionalOffers?.filter {
                                (it.offerData as? BaseOfferData)?.offerCategory == "subscription"
                            }
                            // Only a subscription-category offer whose id equals this popup's id
                            // can produce the popup.
                            val offerData = subscriptionOffers
                                ?.firstOrNull { (it.offerData as? BaseOfferData)?.id == popupData.popupId }
                                ?.offerData as? BaseOfferData
                            if (offerData != null) {
                                val popupId = popupData.popupId
                                val sharedModelReference = menuOfferUnlockPopupHandler.cartSharedModelReference
                                if (sharedModelReference != null) {
                                    val sharedModel = sharedModelReference.get()
                                    if (sharedModel != null && !popupId.isNullOrEmpty()) {
                                        val eligibleSubtotal = MenuCartSubtotalHelper.getEligibleSubtotal(offerData, sharedModel)
                                        val isVoucher = offerData is VoucherOffer
                                        val itemsSubtotal = if (isVoucher) eligibleSubtotal
                                        else GoldCartUtils.getSelectedItemsSubtotal(sharedModel.selectedItems)
                                        // A voucher unlocks when its eligible subtotal reaches the
                                        // voucher minOrder. Any other offer needs a positive
                                        // selected-items subtotal and an eligible subtotal of at
                                        // least the MinOrderOffer minOrder, which counts as 0 for
                                        // other offer types. For minOrder 199 and an eligible
                                        // subtotal of 250, it is unlocked.
                                        val isUnlocked = when {
                                            isVoucher -> eligibleSubtotal >= ((offerData as? VoucherOffer)?.minOrder ?: 0)
                                            itemsSubtotal > 0.0 -> eligibleSubtotal >= ((offerData as? MinOrderOffer)?.minOrder ?: 0)
                                            else -> false
                                        }
                                        val savedAmount = MenuCartSubtotalHelper.getSavedAmount(
                                            sharedModel.selectedItems,
                                            sharedModel.subtotalWithoutGoldPlan,
                                            offerData
                                        )
                                        if (isUnlocked) {
                                            val successType = "default"
                                            // Only a "default" success entry is taken, and only
                                            // when its alert id equals this popup id and that id
                                            // has not been shown yet.
                                            val alert = offerData.successData?.filter { successData ->
                                                successData.type == successType &&
                                                        (successData.data?.actionData as? AlertData)?.alertId == popupId &&
                                                        !menuOfferUnlockPopupHandler.isPopupShown(popupId)
                                            }?.firstOrNull()?.data?.actionData as? AlertData
                                            if (alert != null) {
                                                // This also marks the entry whose id equals the
                                                // offer's defaultPopupId. The current loop already
                                                // holds its own filtered list, so the effect shows
                                                // only in later calls.
                                                menuOfferUnlockPopupHandler.popupDataList.firstOrNull {
                                                    it.popupId.equals(offerData.defaultPopupId, ignoreCase = false)
                                                }?.isAlertShown = true
                                                // The saved amount is cut to a whole number before
                                                // it fills the placeholder, so 57.9 becomes "57".
                                                val placeholders = hashMapOf("saved_amount" to savedAmount.toInt().toString())
                                                val message = TextFormatUtils.replacePlaceholders(alert.message?.text, placeholders)
                                                subscriptionPopup = CustomAlertPopupData().apply {
                                                    title = alert.title
                                                    subtitle = TextData(message, alert.message?.color, alert.message?.font)
                                                    subtitle2 = alert.subtitle2
                                                    header = alert.header
                                                    imageData = alert.image
                                                    actionButton = alert.positiveAction
                                                    alert.autoDismissData?.timeInSeconds?.let { autoDismissTime = it.toInt() }
                                                    overlayConfettiAnimation = alert.overlayAnimation
                                                    showingPopupId = alert.alertId
                                                    popupPriority = offerData.priority
                                                    offerUnlockPopupType = "offer_unlock_subscription"
                                                    if (successType == "threshold_savings") {
                                                        val threshold = offerData.thresholdSavings ?: Double.MAX_VALUE
                                                        val savingsValue = if (savedAmount < threshold) {
                                                            (offerData as? PercentageOffer)?.value?.toString() ?: ""
                                                        } else {
                                                            savedAmount.toString()
                                                        }
                                                        trackingHashMap = hashMapOf("var3" to savingsValue)
                                                    }
                                                    extractAndSaveBaseTrackingData(alert)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            subscriptionPopup
                        }
                        "offer_unlock_pro" -> {
                            var proPopup: CustomAlertPopupData? = null
                            val popupId = popupData.popupId
                            val sharedModel = menuOfferUnlockPopupHandler.cartSharedModelReference?.get()
                            // The pro popup needs the gold membership added or a pro member, a
                            // non-empty popup id, and pro offer data.
                            if (sharedModel != null && (sharedModel.isGoldMembershipAdded || sharedModel.isProMember) &&
                                !popupId.isNullOrEmpty() && sharedModel.proOfferData != null
                            ) {
                                val proOfferData = sharedModel.proOfferData
                                val subtotalWithoutGoldPlan = sharedModel.subtotalWithoutGoldPlan
                                val itemsSubtotal = GoldCartUtils.getSelectedItemsSubtotal(sharedModel.selectedItems)
                                val minOrder = (proOfferData as? MinOrderOffer)?.minOrder ?: 0
                                // A voucher unlocks on the subtotal alone. Other pro offers also
                                // need a positive selected-items subtotal. The minOrder counts as
                                // 0 unless the offer is a MinOrderOffer.
                                val isUnlocked = subtotalWithoutGoldPlan >= minOrder &&
                                        (itemsSubtotal > 0.0 || proOfferData is VoucherOffer)
                                val savings = if (proOfferData != null) {
                                    MenuCartSubtotalHelper.getOfferSavings(sharedModel.selectedItems, subtotalWithoutGoldPlan, proOfferData)
                                } else {
                                    0.0
                                }
                                val threshold = sharedModel.proOfferData?.thresholdSavings ?: Double.MAX_VALUE
                                // Savings at or above thresholdSavings select "threshold_savings".
                                // With a threshold of 100, savings of 120 select it and 80 select
                                // "default". With no threshold the limit is Double.MAX_VALUE, so
                                // the result is "default".
                                val successType = if (savings < threshold) "default" else "threshold_savings"
                                // With the gold membership added and the gold plan's popup id
                                // matching, a popup is built even while the offer is locked,
                                // always using "default" in that case. Otherwise a popup is built
                                // only for the offer's defaultPopupId, only when unlocked, and
                                // only without the gold membership.
                                if (sharedModel.isGoldMembershipAdded && sharedModel.goldPlanResult()?.popupId == popupId) {
                                    proPopup = menuOfferUnlockPopupHandler.getProUnlockPopupData(
                                        proOfferData,
                                        popupId,
                                        if (isUnlocked) successType else "default",
                                        savings
                                    )
                                } else if (isUnlocked && popupId == proOfferData?.defaultPopupId && !sharedModel.isGoldMembershipAdded) {
                                    proPopup = menuOfferUnlockPopupHandler.getProUnlockPopupData(proOfferData, popupId, successType, savings)
                                }
                            }
                            proPopup
                        }
                        else -> null
                    }
                    if (popup != null) {
                        popupData.isAlertShown = true
                        if (alertData == null) {
                            alertData = popup
                        }
                    }
                }
            }
        }

        var offerSnackBarData = dataHelper.getOfferSnackBarData(forceUpdate)

        val snackbarSnippetData = offerSnackBarData?.snackbarSnippetData as? SnackbarSnippetDataType3
        val animationUrl = snackbarSnippetData?.image?.animationData?.url

        // The snackbar animation plays only once for the same offer.
        if (!animationUrl.isNullOrEmpty()) {
            // A null offer id never counts as already played, so an animated snackbar without an
            // id plays its animation every time.
            if (lastLottieOfferId != null && lastLottieOfferId == offerSnackBarData?.offerData?.id) {
                snackbarSnippetData?.setShouldPlayLottie(false)
            } else {
                lastLottieOfferId = offerSnackBarData?.offerData?.id
                snackbarSnippetData?.setShouldPlayLottie(true)
            }
        } else {
            // Without an animation the remembered id is cleared, so the same offer animates again
            // after a snackbar that had none.
            lastLottieOfferId = null
        }

        // When the button is not shown initially, no snackbar data is built. Every field below
        // that reads it then falls back to null, false or empty text, and no snackbar message is
        // tracked.
        val offerSnackBarUIData = if (shouldShowInitially) {
            MenuCartUIHelper.getSnackbarUIData(
                menuInfo,
                subtotalWithoutPlanItem,
                cartUpdateLastSubTotal,
                shouldOverrideSubtotalWithoutGold,
                subtotalAfterMovInclusions,
                menuRepository.goldState.value?.first,
                menuRepository.checkLimitsAndGetErrorMessage(),
                discountItems,
                offerSnackBarData,
                bxGyItems,
                menuRepository.freebieItems,
                hasPendingAction
            )
        } else {
            null
        }

        offerSnackBarUIData?.let {
            trackSnackbarMessage(it.messageType, ListUtils.nonNullString(it.snackbarData?.titleData?.text), offerSnackBarData)
        }

        val checkoutButtonData = menuInfo.checkoutButtonData

        // A WEIGHT formatter reads the cart weight, and any other type reads the cart volume. A
        // value of zero or less gives an empty string.
        val weightString = checkoutButtonData?.formatter?.let {
            val weight = if (it.type == FormatterType.WEIGHT.value) menuRepository.cartWeight else menuRepository.cartVolume
            if (weight > 0) it.getFormattedDisplayString(weight) else ""
        } ?: ""

        var weightDisplayText = ""

        if (weightString.isNotEmpty()) {
            weightDisplayText = weightDisplayText + weightString
        }

        // With the gold membership added, a non-empty brand text is appended after the weight text
        // with "+ " and no space before it, so "1 kg" and "X" give "1 kg+ X".
        if (menuRepository.isGoldMembershipAdded) {
            menuRepository.proOfferData?.brandText?.text?.takeIf { it.isNotEmpty() }?.let { text ->
                weightDisplayText = weightDisplayText + "+ " + text
            }
        }

        // The checkout button is always disabled while the restaurant is not delivering. While
        // delivering, it is enabled unless the snackbar state says otherwise. The review-order
        // text is built only for dine-out.
        checkoutButtonLiveData.value = MenuCheckoutButtonData(
            formattedSubtotal,
            formattedInitialSubtotal,
            cartItemCount,
            taxDisplayString,
            ListUtils.nonNullString(offerSnackBarUIData?.snackbarData?.titleData?.text),
            menuInfo.taxDisplayString,
            shouldShowInitially,
            if (isRestaurantDelivering) offerSnackBarUIData?.checkoutButtonState?.isEnabled ?: true else false,
            offerSnackBarUIData?.isCheckoutHighlighted ?: false,
            weightDisplayText,
            if (isDineout) ZTextData.create(
                type = 24,
                text = ResourceHelper.getString(R.string.review_order),
                textColor = R.color.sushi_white,
                suffixIcon = ResourceHelper.getString(R.string.icon_font_left_triangle_small)
            ) else null,
            !menuRepository.isGoldMembershipAdded,
            offerSnackBarUIData?.checkoutButtonState,
            showHeader,
            OfferSnackBarData(
                offerSnackBarUIData?.messageType,
                null,
                offerSnackBarUIData?.snackbarData,
                offerSnackBarUIData?.tagData,
                null,
                offerSnackBarUIData?.snackbarId,
                offerSnackBarUIData?.offerData,
                false,
                false,
                offerSnackBarUIData?.progressModel,
                offerSnackBarUIData?.postStateConfig
            ),
            offerSnackBarUIData?.showOfferAnimation == true,
            if(cartItemCount > 0) menuInfo.checkoutButtonData?.bottomTitle else null,
            formattedMrp,
            menuInfo.savedCartIdentifier
        )
        openSearch()
        autoOpenFreebieOfferSheet()

        // Tracking happens only for a true result. A null result counts as not reached.
        val hasMovReachedFreebie = menuRepository.checkHasMovReachedFreebie()

        if (hasMovReachedFreebie == true) {
            val trackingHelper = MenuTrackingHelper(menuRepository)
            if (trackingHelper.shouldTrack) {
                kotlin.jvm.internal.t.g_3.l(
                    CartDialogTrackingData(
                        trackingHelper.resId,
                        trackingHelper.cartId,
                        trackingHelper.pageSource,
                        trackingHelper.popupType,
                        trackingHelper.offerId
                    )
                )
            }
        }

        // At most one popup is posted per call, and it is the first one built in the loop above.
        // Popups built after it are marked as shown but never posted.
        if (alertData != null) {
            alertPopupEvent.value = ConsumableEvent(alertData)
        }
    }

    companion object
}
