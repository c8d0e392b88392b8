/*
 * Lists the observable state of the gift purchase page: list items, header, payment progress text,
 * toasts, the full-page overlay, order placement progress, activity launches, and the cart button
 * with its container visibility.
 */
package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.viewModel

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.zomato.android.zcommons.anim.DineActionProgressData
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.common.EventLiveData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.HeaderData
import com.zomato.ui.lib.snippets.GenericCartButton

interface PurchaseGiftLiveData {
     val rvItemsLD: LiveData<List<UniversalRvData?>?>
    val headerDataLD: LiveData<HeaderData?>?
    val paymentInProgressLD: MediatorLiveData<ZTextData?>;
    val showToastLD: EventLiveData<String?>

    //For nitro overlay
    val nitroOverlayLD: MutableLiveData<NitroOverlayData>?

    val startPlaceOrderProgress: EventLiveData<DineActionProgressData>?

    val startActivityForResult: EventLiveData<Pair<Intent, Int>?>?
    val cartButtonDataLD: LiveData<GenericCartButton.CartButtonData>?
    val toggleCartButtonContainer: LiveData<Boolean>?
}
