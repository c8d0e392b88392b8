/*
 * Declares the cart-page payment helper contract. It combines the payment kit's base helper and
 * LiveData provider with cart button data, a post-payment action event, the selected instrument
 * and refresh-request events. Callers supply the coroutine scope and the extra request params
 * through setters.
 */
package com.application.zomato.zomatoPayV2.cartPage.domain.payment

import androidx.lifecycle.LiveData

import com.zomato.commons.common.EventLiveData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.snippets.GenericCartButton

import kotlinx.coroutines.CoroutineScope

import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.basePaymentHelper.BasePaymentHelper
import payments.zomato.paymentkit.basePaymentHelper.PaymentLiveDataProvider

interface ZomatoPayV2CartPaymentHelper : BasePaymentHelper, PaymentLiveDataProvider {
    val cartButtonDataLD: LiveData<GenericCartButton.CartButtonData>
    val postPaymentActionLD: EventLiveData<ActionItemData>
    val paymentInstrument: PaymentInstrument?
    val refreshParamsLD: EventLiveData<Map<String, String>>
    fun setCoroutineScope(scope: CoroutineScope)
    /**
     * In the implementation, these params are merged into every payment-status request.
     */
    fun setExtraParams(extraParams: HashMap<String, String>)
}
