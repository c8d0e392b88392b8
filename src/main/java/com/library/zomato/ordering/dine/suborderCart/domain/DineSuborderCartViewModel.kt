package com.library.zomato.ordering.dine.suborderCart.domain

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.LiveData
import com.library.zomato.ordering.dine.commons.cart.DineCartPaymentFailureUIData
import com.library.zomato.ordering.dine.suborderCart.data.DineSuborderCartPageModel
import com.zomato.android.zcommons.anim.DineActionProgressData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.data.action.AlertActionData

/**
 * The dine suborder cart sheet's view model: the page to render, and the events the sheet acts on
 * (actions to run, sheets and screens to open, toasts, payment outcomes). Streams whose payload
 * type lives outside this contract are star-projected; the sheet's observers cast each payload.
 */
interface DineSuborderCartViewModel {
    /** The page: its items, header and bottom button. */
    val pageModel: LiveData<DineSuborderCartPageModel>

    /** Shows the place-order progress animation. */
    val startPlaceOrderProgress: LiveData<DineActionProgressData>

    val showToast: LiveData<String?>

    /** The user whose phone is to be verified before paying. */
    fun getCartActionLD(): LiveData<*>

    /** The table review screen to open, by its init model. */
    fun getNavigationEventLD(): LiveData<*>

    /** An alert popup to show. */
    fun getSuborderEventLD(): LiveData<AlertActionData?>

    /** A bottom sheet to show. */
    fun getUiEventLD(): LiveData<*>

    /** An error dialog with its button actions. */
    fun getActionEventLD(): LiveData<DineSuborderCartErrorDialogData>

    /** Asks the host to act (the payload is not read). */
    fun getSheetEventLD(): LiveData<*>

    /** Dismisses the sheet (the payload is not read). */
    fun getNavigationDataLD(): LiveData<*>

    /** An action item to run. */
    fun getActionDataLD(): LiveData<ActionItemData>

    /** Arguments of a sheet to open. */
    fun getSheetDataLD(): LiveData<Bundle>

    /** An intent to start for a result, paired with its request code. */
    fun getNavigationStateLD(): LiveData<Pair<Intent, Int>>

    fun getStatusEventLD(): LiveData<String?>

    fun getPaymentFailureLD(): LiveData<DineCartPaymentFailureUIData?>

    fun getPaymentSuccessfulLD(): LiveData<String?>

    /** A result the host activity passed back to the sheet. */
    fun handleResultData(result: String)

    fun loadPage()

    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    /** A tap on an alert button ("action_pos_button_tap" / "action_neg_button_tap"). */
    fun handleAlertAction(actionType: String, extraData: AlertActionData)

    /** Retry from the payment failure view. */
    fun onRetryClick()
}
