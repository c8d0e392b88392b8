/*
 * Declares the contract between the Feeding India cart screen and its view model. The screen
 * observes the LiveData and EventLiveData streams and calls the commands below. It also takes in
 * filter checkbox callbacks, the base view model interface and the payment helper contract.
 * EventLiveData carries one-off actions such as toasts, progress and starting activities, while
 * LiveData holds state such as list items, button data and the disabled state.
 */
package com.application.zomato.feedingindia.cartPage.domain

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.searchv14.filterv14.interfaces.FilterCheckBoxListener
import com.zomato.android.zcommons.anim.DineActionProgressData
import com.zomato.android.zcommons.baseinterface.BaseViewModelInterface
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.common.EventLiveData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.snippets.GenericCartButton
import payments.zomato.paymentkit.basePaymentHelper.PaymentHelper

interface FeedingIndiaCartViewModel : FilterCheckBoxListener<Any>, BaseViewModelInterface, PaymentHelper {
    val changeUIDataEvent: LiveData<Any?>
    /**
     * MediatorLiveData is exposed so that sources can be added to this stream.
     */
    val paymentInProgressLD: MediatorLiveData<ZTextData?>
    val showToastLD: EventLiveData<String?>
    val nitroOverlayLD: MutableLiveData<NitroOverlayData?>
    /**
     * The Intent to launch is paired with its request code, and both may be null.
     */
    val startActivityForResult: EventLiveData<Pair<Intent?, Int?>>
    val rvItemsLD: LiveData<List<UniversalRvData?>?>
    val startPlaceOrderProgress: EventLiveData<DineActionProgressData?>
    val finishFragmentLd: LiveData<Void?>
    val donateNowButtonDisabledStateLd: LiveData<Boolean?>
    val cartButtonError: LiveData<String?>
    val cartButtonDataLD: LiveData<GenericCartButton.CartButtonData?>
    val toggleCartButtonContainer: LiveData<Boolean?>

    /**
     * These two PaymentHelper members are redeclared here so the cart contract lists them in one
     * place.
     */
    override fun onChangePaymentClicked()

    override fun retryPayment()

    fun loadCart()
    fun onCheckoutClicked()
    fun onDisabledStateClicked()
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
}
