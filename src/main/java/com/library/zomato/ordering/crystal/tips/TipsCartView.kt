/*
 * Defines what the tips cart screen gets from its view model: observable state that the screen
 * renders, one-shot events for toasts and activity launches, and actions such as checkout, payment
 * change and retry. Through the two interfaces it extends, the same object also receives payment
 * helper and cart section callbacks.
 */
package com.library.zomato.ordering.crystal.tips

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartSectionViewHolder
import com.zomato.android.zcommons.anim.DineActionProgressData
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.common.EventLiveData
import com.zomato.ui.atomiclib.animation.DuplicateViewAnimatorData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.snippets.GenericCartButton
import kotlin.Pair
import payments.zomato.paymentkit.basePaymentHelper.PaymentHelperListener

interface TipsCartView : PaymentHelperListener, CartSectionViewHolder.Listener {

    fun getRvItemsLD(): LiveData<List<UniversalRvData>>

    fun getNitroOverlayLD(): MutableLiveData<NitroOverlayData?>

    fun getDuplicateViewAnimatorLD(): MutableLiveData<DuplicateViewAnimatorData?>

    fun getCartButtonDataLD(): LiveData<GenericCartButton.CartButtonData>

    fun getShowToastLD(): EventLiveData<String?>

    fun getPaymentInProgressLD(): MediatorLiveData<ZTextData?>

    /**
     * Each event pairs the intent to launch with its request code, and the result comes back
     * through handleActivityResult.
     */
    fun getStartActivityForResult(): EventLiveData<Pair<Intent?, Int?>>

    fun getStartPlaceOrderProgress(): EventLiveData<DineActionProgressData?>

    /**
     * Gives direct access to the underlying cart model alongside the observable streams.
     */
    fun getCartModel(): TipsCartModel

    fun isCheckoutEnabled() : Boolean

    fun loadCart()

    fun refreshTips()

    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    fun retryPayment()

    fun onCheckoutClicked()

    fun onChangePaymentClicked()
}
