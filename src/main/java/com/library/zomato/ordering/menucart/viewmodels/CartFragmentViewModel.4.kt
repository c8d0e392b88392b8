package com.library.zomato.ordering.menucart.viewmodels

import android.os.Bundle
import androidx.lifecycle.ViewModel as n0
import androidx.lifecycle.ViewModelProvider as o0
import androidx.lifecycle.MutableLiveData as x
import androidx.lifecycle.MutableLiveData as z
import com.application.zomato.R
import com.library.zomato.ordering.common.OrderSDK
import com.library.zomato.ordering.data.FreebieOffer
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.menucart.curator.CartDataCurator
import com.library.zomato.ordering.menucart.curator.CartItemCurator
import com.library.zomato.ordering.menucart.gold.data.GoldActionData
import com.library.zomato.ordering.menucart.gold.data.GoldActionWithTrackingData
import com.library.zomato.ordering.menucart.gold.data.GoldElementData
import com.library.zomato.ordering.menucart.gold.helpers.GoldCartUtils
import com.library.zomato.ordering.menucart.gold.views.GoldCartHelper
import com.library.zomato.ordering.menucart.helpers.MenuCartUIHelper
import com.library.zomato.ordering.menucart.repo.CartMode
import com.library.zomato.ordering.menucart.repo.CartRepoImpl
import com.library.zomato.ordering.menucart.repo.CartSharedModel
import com.library.zomato.ordering.menucart.rv.data.cart.CartDialogData
import com.library.zomato.ordering.menucart.rv.data.cart.CartOrderItemData
import com.library.zomato.ordering.searchv14.goldtoggle.TabFloatingViewData
import com.library.zomato.ordering.utils.CartPriceUtils
import com.zomato.commons.common.ConsumableEvent
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.library.paymentskit.PaymentKitHelper
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.lib.organisms.snippets.crystal.data.DeliveryInstructionAction
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type15.ImageTextClickListener
import com.zomato.ui.lib.organisms.snippets.textbutton.TextButtonSnippet

class CartFragmentViewModel(
    cartMode: CartMode,
    paymentSDKClient: PaymentKitHelper,
    sharedModel: CartSharedModel
) : n0(), GoldCartHelper, TextButtonSnippet.TextButtonClickListener, ImageTextClickListener {

    val cartRepo: CartRepoImpl
    val cartItemLiveData: z<ConsumableEvent<CartOrderItemData>>
    val goldActionLiveData: z<ConsumableEvent<GoldActionWithTrackingData>>
    val goldElementLiveData: z<GoldElementData>
    val cartDataCurator: CartDataCurator
    val combinedLiveData: x<*>
    val cartDialogLiveData: x<ConsumableEvent<CartDialogData>>
    val tabFloatingViewLiveData: x<TabFloatingViewData>
    val cartOrderObserver: CartOrderObserver

    class Factory(
        val cartMode: CartMode,
        val paymentSDKClient: PaymentKitHelper,
        val sharedModel: CartSharedModel
    ) : o0.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : n0> create(modelClass: Class<T>): T {
            // modelClass is ignored. This factory always builds CartFragmentViewModel, so the cast
            // holds only when that class is requested.
            return CartFragmentViewModel(cartMode, paymentSDKClient, sharedModel) as T
        }
    }

    companion object

    fun getSpecialInstructionsBundle(): Bundle? {
        // Returns null when there is no calculated cart or it carries no special instructions.
        val specialInstructions = cartRepo.calculateCartLiveData.value?.data?.specialInstructions ?: return null
        val bundle = Bundle()
        bundle.putString("title", specialInstructions.popupTitle)
        bundle.putString("editTextHint", ResourceHelper.getString(R.string.start_typing))
        bundle.putString("editTextSubtitle", specialInstructions.helpText)
        bundle.putString("specialInstructions", cartRepo.specialInstruction)
        bundle.putInt("maxTextLength", specialInstructions.maxTextLength)
        return bundle
    }

    fun notifyRecommendedItemPosition(item: OrderItem) {
        val items = cartRepo.recommendedData?.railData?.items ?: return
        val index = items.indexOfFirst {
            it.itemId == item.item_id
        }
        if (index != -1) {
            // The size is read from the repo again and falls back to -1 if the rail data is gone
            // by then. The index always comes from the list read above.
            val size = cartRepo.recommendedData?.railData?.items?.size ?: -1
            trackSuperAddonImpression(item, index, size)
        }
    }

    fun onDeliveryInstructionAction(data: ActionItemData) {
        if (data.actionData is DeliveryInstructionAction) {
            applyDeliveryInstruction(
                (data.actionData as DeliveryInstructionAction).deliveryInstructionPostBackParams,
                "remove_cart_cod_customization" == data.actionType,
                data.actionData as? DeliveryInstructionAction
            )
        }
    }

    fun setFreebieStepperEnabled(optValue: Boolean) {
        val freebieList = cartRepo.selectedItems.values.filter {
            // Only the first item of each selected group is checked for a FreebieOffer. getOrNull
            // means an empty group is skipped rather than throwing.
            it.getOrNull(0)?.offerData != null &&
                    it.getOrNull(0)?.offerData is FreebieOffer
        }
        if (freebieList.size > 0) {
            freebieList.forEach { items ->
                items.forEach { item ->
                    val vm = CartItemCurator.getCartOrderItemData(item, cartRepo, cartRepo)
                    // The flag is set on both the cart item and its view data, so a rebuilt row
                    // keeps the same stepper state. Passing false disables the stepper.
                    item.stepperDisabled = !optValue
                    vm.disableStepper = !optValue
                    // One event is emitted per freebie item, so every affected row is refreshed on
                    // its own.
                    cartItemLiveData.value = ConsumableEvent(vm)
                }
            }
        }
    }

    fun postCartDialog(dialogData: CartDialogData) {
        cartDialogLiveData.postValue(ConsumableEvent(dialogData))
    }

    fun updateGoldElement() {
        val orderGoldState = cartDataCurator.getOrderGoldState()
        val saltDiscountTextData = cartRepo.cartLiveData.value?.goldData?.saltDiscountTextData
        // The giveaway text is shown only when gold is not applied, the cart meets the gold
        // minimum order value, and the salt discount beats gold.
        val needsGoldGiveawayText = !cartRepo.isGoldApplied && GoldCartUtils.isGoldEligible(
            cartRepo.selectedItems,
            cartRepo.goldMinOrderValue
        ) && cartRepo.isSaltDiscountHigherThanGold

        // "@@" in the salt discount text is replaced by the formatted discount amount
        val titleText = if (!needsGoldGiveawayText) {
            ""
        } else {
            ListUtils.getNonNullString(
                ListUtils.getNonNullString(saltDiscountTextData?.text)
                    .replace("@@", MenuCartUIHelper.formatAmount(cartRepo.saltDiscount, cartRepo.currency, cartRepo.currencySuffix, true), false)
            )
        }
        // A blank title yields no text data and sets hideTitle, so the element is shown without a
        // title.
        val titleData = if (titleText.isBlank()) null else ZTextData.Companion.create(
            23,
            saltDiscountTextData,
            titleText,
            colorAttr = android.R.attr.textColorPrimary,
            textAlignment = 0
        )
        // A null gold state clears the element instead of keeping the previous one.
        goldElementLiveData.value = orderGoldState?.let { stateData ->
            GoldElementData(stateData, titleData, hideTitle = titleText.isBlank())
        }
    }

    fun onGoldActionClicked(position: Int, data: ActionItemData) {
        val liveData = goldActionLiveData
        val resId = cartRepo.resId
        val isGoldEnabled = OrderSDK.getInstance().isGoldEnabled()
        val proOfferData = cartRepo.proOfferData
        // Savings text is built only when a pro offer exists. A null currency is formatted as an
        // empty string.
        val savingsText = if (proOfferData != null) {
            val savings = CartPriceUtils.getProOfferSavings(cartRepo.selectedItems, proOfferData)
            MenuCartUIHelper.formatAmount(savings, cartRepo.currency ?: "", false, true)
        } else {
            null
        }
        val goldActionData = GoldActionData(data, position, savingsText)
        val trackingData = GoldActionWithTrackingData(resId, isGoldEnabled, goldActionData)
        liveData.value = ConsumableEvent(trackingData)
    }
}
