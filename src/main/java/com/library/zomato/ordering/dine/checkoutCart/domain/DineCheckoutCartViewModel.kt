/*
 * Declares the contract between the dine checkout cart screen and its view model: LiveData getters
 * the screen observes, with EventLiveData for one-shot events such as alerts, popups, payment
 * intents and closing the cart, and callbacks that the snippets, the tip section and the payment
 * flow call into. The payment helper is attached to an implementation of this interface and
 * exposes the same cart button and payment outcome types.
 */
package com.library.zomato.ordering.dine.checkoutCart.domain

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.data.tips.TipPopup
import com.library.zomato.ordering.dine.checkoutCart.data.DineCheckoutCartPageModel
import com.library.zomato.ordering.dine.commons.cart.DineCartPaymentFailureUIData
import com.library.zomato.ordering.dine.commons.snippets.bottomSheet.ZDineBottomSheetData
import com.library.zomato.ordering.dine.commons.snippets.checkoutCartBillItemType1.ZDineCheckoutBillItemType1Data
import com.library.zomato.ordering.dine.commons.snippets.checkoutCartPayOptHeader.ZDineCheckoutPayOptHeaderData
import com.library.zomato.ordering.dine.commons.snippets.popup.ZDinePopupData
import com.library.zomato.ordering.dine.commons.snippets.suborderHeader.ZDineMenuSubOrderHeaderData
import com.zomato.android.zcommons.anim.DineActionProgressData
import com.zomato.commons.common.EventLiveData
import com.zomato.ui.atomiclib.animation.DuplicateViewAnimatorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.lib.data.action.AlertActionData
import com.zomato.ui.lib.snippets.GenericCartButton
import java.math.BigDecimal

/**
 * What the dine checkout cart page observes and calls: the page and its one-shot events, the
 * snippets' taps (options, tips, bill rows, sub-order headers), checkout and payment.
 */
interface DineCheckoutCartViewModel {
    /**
     * A plain MutableLiveData, so unlike the events, the last header is delivered again to a new
     * observer.
     */
    fun getPageHeaderLD(): MutableLiveData<Pair<ZTextData?, ZTextData?>>
    fun getAlertLD(): EventLiveData<AlertActionData>
    fun getBottomSheetLD(): EventLiveData<ZDineBottomSheetData>
    /**
     * Null is a valid value here, so observers must handle an absent animation.
     */
    fun getTipAnimationLD(): MutableLiveData<DuplicateViewAnimatorData?>
    fun getPaymentFailureLD(): EventLiveData<DineCartPaymentFailureUIData>
    fun getPaymentSuccessfulLD(): EventLiveData<String>
    fun getPopupLD(): EventLiveData<ZDinePopupData>
    fun getProcessingTextLD(): EventLiveData<String?>
    fun getActionLD(): EventLiveData<ActionItemData>
    fun getActionProgressLD(): EventLiveData<DineActionProgressData>
    /**
     * Same type as the payment helper's cart button LiveData, which posts the button for each
     * payment state.
     */
    fun getCartButtonDataLD(): LiveData<GenericCartButton.CartButtonData>
    fun getPageModel(): LiveData<DineCheckoutCartPageModel>
    /**
     * An intent with the request code to start it under; the outcome comes back through
     * handleActivityResult.
     */
    fun getPaymentIntentLD(): EventLiveData<Pair<Intent, Int>>
    /**
     * Void? carries no data; only the firing matters.
     */
    fun getCloseCartLD(): EventLiveData<Void?>

    fun loadPage()
    fun dispatchAction(actionItemData: ActionItemData)
    fun isInteractionAllowed(): Boolean
    fun disableInteraction(isDisable: Boolean)
    fun handleSingleSelectAction(actionItemData: ActionItemData?)
    fun onMultiSelectAction(actionItemData: ActionItemData?, userItemsData: ZDineCheckoutPayOptHeaderData?)
    fun onOptionToggled(actionItemData: ActionItemData?)
    fun onBillItemClicked(data: ZDineCheckoutBillItemType1Data)
    /**
     * The same three values make up TipAmountUpdatedAction, whose handler re-binds the row with
     * the inverse of shouldAddTip.
     */
    fun onSubOrderHeaderClicked(data: ZDineMenuSubOrderHeaderData, position: Int, shouldAddTip: Boolean)
    /**
     * Matches the callback shape DineUtils.showAlertDialog takes, which passes one of its ACTION_
     * constants as actionType.
     */
    fun onAlertAction(actionType: String, data: AlertActionData)
    fun onTipPillTapped(title: String?, position: Int, animatorData: DuplicateViewAnimatorData?)
    fun resetTip()
    fun onCheckoutClicked()
    fun onPaymentClicked()
    /**
     * Not suspend here, unlike the payment helper's method of the same name.
     */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    /** Payment progress as the payment section reports it. */
    fun onPaymentStateChanged(
        paymentProgressBool: Boolean,
        isOtpRequired: Boolean,
        loadingText: String?,
        amountUpdated: Double?,
        isPaymentFailed: Boolean?,
        previousAmount: Double?
    )

    /** The tip changed in the tip section. */
    fun onTipAmountChanged(
        tipAmount: BigDecimal,
        tipPopup: TipPopup?,
        isTipRemoved: Boolean,
        isTipVisibilityChanged: Boolean?,
        cartTotalAmount: Double?,
        isTipEnabled: Boolean?,
        tipLabelUpdatedData: DuplicateViewAnimatorData?
    )

    fun onLoadingStateChanged(isLoading: Boolean)
}
