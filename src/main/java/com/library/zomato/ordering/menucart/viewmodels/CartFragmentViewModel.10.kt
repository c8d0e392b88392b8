package com.library.zomato.ordering.menucart.viewmodels

import android.os.Bundle
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.library.zomato.ordering.common.OrderCommonUtils
import com.library.zomato.ordering.data.CartBillSummaryV2Data
import com.library.zomato.ordering.data.CartOosRecommendationData
import com.library.zomato.ordering.data.GenericDialogData
import com.library.zomato.ordering.data.GenericPopupData
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.ZCreditActionData
import com.library.zomato.ordering.data.kyc.OpenKycFlowActionData
import com.library.zomato.ordering.data.pro.ProOrderBuyProResult
import com.library.zomato.ordering.menucart.curator.CartDataCurator
import com.library.zomato.ordering.menucart.gold.data.GoldPlanPageActionData
import com.library.zomato.ordering.menucart.gold.data.GoldPlanResult
import com.library.zomato.ordering.menucart.gold.views.GoldCartHelper
import com.library.zomato.ordering.menucart.models.MakeOrderActionData
import com.library.zomato.ordering.menucart.models.RemoveCartItemsActionData
import com.library.zomato.ordering.menucart.repo.CartMode
import com.library.zomato.ordering.menucart.repo.CartRepoImpl
import com.library.zomato.ordering.menucart.repo.CartSharedModel
import com.library.zomato.ordering.menucart.repo.OrderStates
import com.library.zomato.ordering.menucart.rv.data.cart.CartDialogData
import com.library.zomato.ordering.menucart.rv.data.cart.CartHeaderData
import com.library.zomato.ordering.menucart.rv.data.cart.CartLocationData
import com.library.zomato.ordering.menucart.rv.data.cart.CartNextActionData
import com.library.zomato.ordering.newpromos.view.model.OpenPromoPageData
import com.library.zomato.ordering.searchv14.goldtoggle.TabFloatingViewData
import com.library.zomato.ordering.searchv14.source.curators.SearchItemCurator
import com.library.zomato.ordering.utils.ActionDispatcher
import com.library.zomato.ordering.utils.DialogEventKey
import com.library.zomato.ordering.utils.ListUtils
import com.zomato.commons.common.ConsumableEvent
import com.zomato.commons.common.EventLiveData
import com.zomato.commons.events.CommonsEvent
import com.zomato.commons.events.EventBus
import com.zomato.crystal.data.InstructionsDataWrapper
import com.zomato.gamification.trivia.lobby.AlertFactory
import com.zomato.library.paymentskit.PaymentKitHelper
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.radiobutton.type3.RadioButton3Data
import com.zomato.ui.lib.data.action.AddRemoveBillItem
import com.zomato.ui.lib.data.action.AddRemoveDonationData
import com.zomato.ui.lib.data.action.AlertActionData
import com.zomato.ui.lib.data.action.ApplyPromoCodeActionData
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.data.action.OtofToggleData
import com.zomato.ui.lib.data.action.RefreshPagesData
import com.zomato.ui.lib.data.action.RefreshSnippetData
import com.zomato.ui.lib.data.action.SnippetStateStatusData
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData
import com.zomato.ui.lib.data.tooltip.TooltipActionData
import com.zomato.ui.lib.organisms.snippets.crystal.data.DeliveryInstructionAction
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type15.ImageTextClickListener
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse
import com.zomato.ui.lib.organisms.snippets.textbutton.TextButtonSnippet.TextButtonClickListener
import kotlin.jvm.internal.t
import java.util.ArrayList
import payments.zomato.paymentkit.basePaymentHelper.NextActionType

/**
 * Cart screen state. processActionData routes server-driven actions either to cartRepo or to one
 * of the LiveData streams observed by the fragment.
 */
class CartFragmentViewModel(
    cartMode: CartMode,
    paymentSDKClient: PaymentKitHelper,
    sharedModel: CartSharedModel
) : ViewModel(), GoldCartHelper, TextButtonClickListener, ImageTextClickListener {
    val cartRepo: CartRepoImpl = CartRepoImpl(cartMode, sharedModel, paymentSDKClient)
    val cartHeaderLiveData = MutableLiveData<CartHeaderData>()
    val cartLocationLiveData = MutableLiveData<CartLocationData>()
    val nextActionLiveData = MutableLiveData<CartNextActionData>()
    val genericPopupLiveData = MutableLiveData<GenericPopupData>()
    val actionItemLiveData2 = MutableLiveData<ActionItemData>()
    val genericDialogEvent = EventLiveData<GenericDialogData>()
    val genericBottomSheetEvent = EventLiveData<GenericBottomSheetData>()
    val tooltipEvent = EventLiveData<TooltipActionData>()
    val booleanLiveData = MutableLiveData<Boolean>()
    val deeplinkEvent = MutableLiveData<ConsumableEvent<DeeplinkActionData>>()
    val oosRecommendationLiveData = MutableLiveData<CartOosRecommendationData>()
    val cartDataCurator = CartDataCurator()
    val cartDialogEvent = MediatorLiveData<ConsumableEvent<CartDialogData>>()
    val tabFloatingViewLiveData = MediatorLiveData<TabFloatingViewData>()
    val voidEvent = EventLiveData<Void>()
    val cartViewModelHelper = CartViewModelHelper()

    fun processActionData(data: ActionItemData?, source: String? = null) {
        if (data == null) {
            return
        }
        // The interaction is recorded before dispatch, including for actions that end up
        // unhandled.
        data.interactionId?.let { OrderCommonUtils.recordInteraction(it) }
        val actionData = data.actionData
        // This must be checked before the generic List branch. Such lists go through
        // ActionDispatcher, whose callback re-enters this method with the same source. The List
        // branch would instead process the elements one by one without source.
        if (actionData is List<*> && ListUtils.getItemOrNull(0, actionData) is RefreshPagesData) {
            ActionDispatcher.dispatch(data) { processActionData(it, source) }
            return
        }
        // Most branches end in a statement and so yield Unit. result is null when actionData is
        // null, or when a branch's null-safe call (`?.let`, `?.forEach`) has a null receiver, such
        // as a missing voucherCode. In those cases the actionType fallback below also runs.
        val result = when (actionData) {
            null -> null
            is DeeplinkActionData -> {
                // This uses setValue, unlike the other branches, so it must run on the main
                // thread.
                deeplinkEvent.value = ConsumableEvent(actionData)
            }
            is OpenPromoPageData -> openPromos()
            is CartBillSummaryV2Data -> {
                val items = ArrayList<Any>()
                val parsedItemsType3 =
                    SearchItemCurator.curateItems(actionData.items)
                items.addAll(parsedItemsType3)
                genericPopupLiveData.postValue(
                    GenericPopupData(
                        items = items
                    )
                )
            }
            is GoldPlanPageActionData -> postGoldAction(7, data)
            is AlertActionData -> {
                postCartDialog(actionData.toCartDialogData())
            }
            is DeliveryInstructionAction -> {
                nextActionLiveData.postValue(CartNextActionData(actionType = NextActionType.ADD_INSTRUCTION, payload = Bundle().apply {
                    // Missing ids and params become empty strings. source may be put as null.
                    putString("address_id", actionData.addressId ?: "")
                    putString("tab_id", actionData.tabId ?: "")
                    putString("source", actionData.source?.value)
                    putString("delivery_postback_params", actionData.deliveryInstructionPostBackParams ?: "")
                }))
            }
            is CartOosRecommendationData -> {
                oosRecommendationLiveData.postValue(actionData)
            }
            is InstructionsDataWrapper -> {
                nextActionLiveData.postValue(CartNextActionData(actionType = NextActionType.ADD_INSTRUCTION, payload = actionData.getInstructionsBundle()))
            }
            is OpenKycFlowActionData -> {
                nextActionLiveData.postValue(CartNextActionData(actionType = NextActionType.KYC_VERIFICATION_FLOW, payload = actionData.getKycBundle()))
            }
            is SnippetStateStatusData -> {
                // Sync the selection of the radio buttons inside the matching cart snippet
                val cartData = cartRepo.cartDataLiveData.value
                // Each matching RadioButton3Data is edited in place on the current cart data. It
                // is selected exactly when its own state equals the incoming state. Only buttons
                // whose click action targets the same snippetId and interactiveItemId are touched.
                cartData?.cartPositionalSnippets?.firstOrNull { it.id == actionData.snippetId }?.let { snippet ->
                    (snippet.snippetData as? SnippetItemListResponse<*>)?.itemList?.filterIsInstance<RadioButton3Data>()?.forEach { radioButtonData ->
                        val stateData = radioButtonData.clickAction?.actionData as? SnippetStateStatusData
                        if (stateData != null && stateData.snippetId == actionData.snippetId &&
                            stateData.interactiveItemId == actionData.interactiveItemId
                        ) {
                            radioButtonData.isDefaultSelected = stateData.state == actionData.state
                        }
                    }
                }
                // The same object is reposted even if no snippet matched, so observers re-read the
                // edited selections. The repo is then updated, and successAction runs last.
                cartData?.let { cartRepo.cartDataLiveData.postValue(it) }
                cartRepo.updateSnippetItemStateStatus(actionData)
                processActionData(actionData.successAction, source)
            }
            is TooltipActionData -> tooltipEvent.postValue(actionData)
            is ProOrderBuyProResult -> {
                actionData.let {
                    cartRepo.updateGoldPlan(
                        GoldPlanResult(
                            it.planId?.toInt() ?: 0,
                            it.planCost?.toDouble() ?: 0.0,
                            it.popupId,
                            it.source
                        )
                    )
                }
            }
            is GenericDialogData -> genericDialogEvent.postValue(actionData)
            is OtofToggleData -> {
                actionData.let {
                    val selected = it.isSelected ?: false
                    val amount = it.amount ?: 0.0
                    val itemName = it.itemName ?: ""
                    // When not selected, the amount is always sent as 0.0, whatever the data
                    // carries.
                    if (selected) {
                        cartRepo.applyOtof(amount, itemName, selected)
                    } else {
                        cartRepo.applyOtof(0.0, itemName, selected)
                    }
                }
            }
            is GenericBottomSheetData -> {
                genericBottomSheetEvent.postValue(actionData)
            }
            is ZCreditActionData -> {
                actionData.isAppliedCredit?.let { cartRepo.applyZCredit(it) }
            }
            is AddRemoveDonationData -> {
                actionData.quantity?.let {
                    // The cart is refreshed only when updateDonationItem reports a change.
                    if (cartRepo.cartBillDataProvider.updateDonationItem(it.toInt())) {
                        cartRepo.refreshCart()
                    }
                }
            }
            is AddRemoveBillItem -> {
                cartRepo.cartBillDataProvider.addRemoveActionBillItem(actionData)
                cartRepo.refreshCart()
            }
            is ApplyPromoCodeActionData -> {
                actionData.voucherCode?.let {
                    // The removed flag is cleared and the code and apply source are set before the
                    // refresh is triggered.
                    cartRepo.cartVoucherDataProvider.voucherRemoved = false
                    cartRepo.cartVoucherDataProvider.voucherCodeToApply = it
                    cartRepo.cartVoucherDataProvider.voucherApplySource = "cart"
                    cartRepo.refreshCart(source = source)
                }
            }
            is ApiCallActionData -> {
                when (data.actionType) {
                    "open_time_slot_selector" -> {
                        openScheduleSelector(actionData)
                    }
                    "clear_scheduling_slot" -> {
                        // This clears a shared static slot, not state on this view model.
                        // successAction then runs without source.
                        AlertFactory.selectedSchedulingSlot = null
                        processActionData(actionData.successAction)
                    }
                    else -> {
                        actionItemLiveData2.postValue(data)
                    }
                }
            }
            is RemoveCartItemsActionData -> {
                actionData.itemIds?.forEach { id ->
                    val orderItemsToRemove = arrayListOf<OrderItem>()
                    cartRepo.selectedItems[id]?.let { orderItemsToRemove.addAll(it) }
                    orderItemsToRemove.forEach { item ->
                        cartRepo.updateItem(item, item.quantity)
                    }
                }
            }
            is List<*> -> {
                actionData.forEach {
                    // Elements that are not ActionItemData become null and return at the top.
                    // source is not forwarded to list elements.
                    processActionData(it as? ActionItemData)
                }
            }
            is MakeOrderActionData -> cartRepo.makeOrder(actionData.isForced ?: false, OrderStates.MAKE_ORDER)
            else -> actionItemLiveData2.postValue(data)
        }

        // Action types that match no case fall through to postGoldAction.
        if (result == null) {
            when (data.actionType) {
                "open_menu_page" -> openMenuPage()
                "remove_cart_promo" -> {
                    // The voucher and payment fields are read here, before untagVoucher is called.
                    t.n(
                        "O2CartPromoRemoved",
                        cartRepo.resId.toString(),
                        cartRepo.getCartTotal().toString(),
                        cartRepo.cartVoucherDataProvider.appliedVoucherCode,
                        cartRepo.cartVoucherDataProvider.enteredPromoCodeID?.toString(),
                        cartRepo.paymentDataProvider.selectedPaymentType.orEmpty(),
                        null, null, null, cartRepo.cartVoucherDataProvider.voucherTrackingData.orEmpty()
                    )
                    cartRepo.untagVoucher(source)
                }
                "auth" -> nextActionLiveData.postValue(CartNextActionData(NextActionType.OPEN_LOGIN, null))
                "dismiss" -> booleanLiveData.postValue(true)
                "disable_source" -> {
                    // The refresh event is sent only when sourceId is non-empty.
                    if (cartRepo.initModel.sourceId.isNullOrEmpty().not()) {
                        EventBus.sendEvent(CommonsEvent(DialogEventKey, RefreshSnippetData(cartRepo.initModel.sourceId, false)))
                    }
                }
                "open_offer_wall" -> openPromos()
                else -> postGoldAction(7, data)
            }
        }
    }

    class CartViewModelFactory(
        val cartMode: CartMode,
        val paymentSDKClient: PaymentKitHelper,
        val sharedModel: CartSharedModel
    ) : ViewModelProvider.NewInstanceFactory() {
        /**
         * This always builds a CartFragmentViewModel, whatever modelClass is. Asking it for
         * another class fails only where the result is used as that type.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return CartFragmentViewModel(cartMode, paymentSDKClient, sharedModel) as T
        }
    }

    companion object
}
