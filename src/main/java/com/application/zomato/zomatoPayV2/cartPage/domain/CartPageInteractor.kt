package com.application.zomato.zomatoPayV2.cartPage.domain

import android.text.InputFilter
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.application.zomato.zomatoPayV2.cartPage.view.snippet.capsuleSnippet.ZomatoPayV2CapsuleData
import java.text.DecimalFormat

/**
 * What the pay cart screen asks of its view model: the buttons and capsules the user taps, whether
 * a request or a payment is under way (the screen does not refresh then), and the input filter for
 * an amount row.
 */
interface CartPageInteractor {
    fun refreshCart()

    fun onCapsuleAction(clickAction: String?, data: ZomatoPayV2CapsuleData?)

    fun onCheckoutClicked()

    fun onDialogConfirmed()

    fun onChangePaymentClicked()

    /** Runs [action] of a cart row; [successAction] is what the row asks to run once it succeeds. */
    fun handleAction(action: ActionItemData?, successAction: ActionItemData?)

    /** Starts the failed payment again (the retry of the payment failure overlay or alert). */
    fun retryPayment()

    /** True while a cart request is in flight. */
    fun isBusy(): Boolean

    /** True while a payment has been started and its result is not known yet. */
    fun isPaymentPending(): Boolean

    /** True while new cart items must not replace the shown ones (e.g. while an amount is typed). */
    fun isRefreshBlocked(): Boolean

    /** The filter for the amount typed at [position], formatted with [currencyFormatter]. */
    fun getCurrencyFilter(position: Int, currencyFormatter: DecimalFormat): InputFilter?
}
