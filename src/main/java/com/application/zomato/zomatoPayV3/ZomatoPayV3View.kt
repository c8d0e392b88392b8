/*
 * Declares the contract for the pay cart screen's logic, which the screen talks to in two ways.
 * One is LiveData streams for list items, totals, buttons, loaders, toasts, overlays, navigation
 * and payment bundles. The other is commands for cart edits, payment retries, coupons, form fields
 * and activity results. It also inherits the payment-helper and location-change callbacks.
 */
package com.application.zomato.zomatoPayV3

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.application.zomato.zomatoPayV3.data.ZomatoPayV3CartPageResponse
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.location.LocationChangeObserver
import com.library.zomato.ordering.menucart.rv.data.cart.CartNextActionData
import com.zomato.android.zcommons.anim.DineActionProgressData
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.common.EventLiveData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.textfield.FormFieldData
import payments.zomato.paymentkit.basePaymentHelper.PaymentHelperInterface

interface ZomatoPayV3View :
    PaymentHelperInterface,
    LocationChangeObserver {

    val hideKeyboardLD: EventLiveData<Int?>

    val orderStatusLD: MutableLiveData<String?>

    val overlayLD: EventLiveData<NitroOverlayData?>

    val showLoader: EventLiveData<Boolean?>

    val showToastLD: EventLiveData<String?>

    val enableButtonLD: EventLiveData<Boolean?>

    val startPlaceOrderProgress: EventLiveData<DineActionProgressData>

    val dismissLD: EventLiveData<Void>

    val cartTotalLD: MutableLiveData<CharSequence>

    /**
     * The list is paired with a Boolean flag so both arrive in a single emission.
     */
    val rvItemsLD: LiveData<Pair<MutableList<UniversalRvData>?, Boolean>>

    val paymentBundleLD: EventLiveData<Bundle>

    /**
     * Star-projected, as are cartStateLD and nextActionLD, so through this type values can only be
     * read as Any? and none can be set.
     */
    val errorLD: MutableLiveData<*>

    val cartStateLD: MutableLiveData<*>

    val snippetIds: EventLiveData<MutableSet<String>>

    val actionClickLD: EventLiveData<ActionItemData>

    val couponLD: MutableLiveData<ActionItemData>

    val enableCheckoutLD: EventLiveData<Boolean?>

    val bottomButtonLD: LiveData<ButtonData?>

    val orderSummaryLD: MutableLiveData<CharSequence>

    val priceBreakupLD: EventLiveData<CartNextActionData>

    val nextActionLD: MutableLiveData<*>

    val itemActionLD: EventLiveData<ActionItemData?>

    val navigateBackLD: EventLiveData<Void>

    val ribbonData: ZomatoPayV3CartPageResponse.RibbonData?

    val addressLD: MutableLiveData<ActionItemData?>

    fun setSubmitEnabled(
        enabled: Boolean
    )

    /**
     * Each call that omits extraParams gets a fresh empty map, since Kotlin evaluates default
     * arguments per call.
     */
    fun setExtraParams(
        extraParams: HashMap<String, String> = HashMap()
    )

    fun setBottomButtonVisible(
        visible: Boolean
    )

    fun setProgressVisible(
        visible: Boolean
    )

    fun setItemQuantity(
        item: OrderItem?,
        quantity: Int,
        reload: Boolean
    )

    fun removeCartItem(
        itemData: OrderItem,
        position: Int
    )

    fun dismissPaymentSheet()

    fun isCartEmpty(): Boolean

    fun refreshCart()

    fun resetState()

    fun isPlaceOrderEnabled(): Boolean

    fun retryPayment()

    fun isCouponApplied(): Boolean

    fun isPaymentInProgress(): Boolean

    fun clearErrors()

    fun updateFormField(
        formFieldData: FormFieldData
    )

    fun handleActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent
    )

    /**
     * Both CTAs are nullable, and title defaults to null when omitted.
     */
    fun showActionDialog(
        cta: ActionItemData?,
        secondCta: ActionItemData?,
        title: String? = null
    )

    fun onDeleteItem(
        item: OrderItem
    )

    fun onEditItem(
        item: OrderItem
    )

    fun getBottomButtonData(): ButtonData?

    fun onDetailPageAnimationCompleted()

    fun hasPendingPayment(): Boolean
}
