package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.viewModel

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.application.zomato.bookmarks.views.actionsheets.SwitchingObserver
import com.library.zomato.ordering.menucart.views.ViewObserver
import com.library.zomato.ordering.order.address.v2.rv.ObserverDispatcher
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.api.GiftCardApi
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data.GiftCardCartApiData
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data.GiftCartPaymentStatusRequest
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data.GiftCartPaymentStatusResponse
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data.GiftCartRequestData
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data.GiftPlaceOrderRequestData
import com.zomato.android.zcommons.anim.DineActionProgressData
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.common.EventLiveData
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.HeaderData
import com.zomato.ui.lib.snippets.GenericCartButton
import kotlinx.coroutines.launch
import payments.zomato.paymentkit.basePaymentHelper.CartButtonNetworkData
import payments.zomato.paymentkit.basePaymentHelper.PaymentFailureData
import payments.zomato.paymentkit.models.NoCvvDetailsData

/**
 * The gift card cart page: loads the cart for the chosen card, amount and message, shows its snippets,
 * header and pay button, and places the order and reads its payment status when the button is tapped.
 */
class GiftCartViewModelImpl(
    private var cartRequest: GiftCartRequestData?,
    private val remoteSource: GiftCardRemoteSource,
    private val mapper: GiftCardCartMapper
) : ViewModel(), PurchaseGiftCartViewModel {

    var isLoading = false
    var isPaymentInProgress = false

    /** The same flag as [isPaymentInProgress]. */
    var isPaymentOngoing: Boolean
        get() = isPaymentInProgress
        set(value) {
            isPaymentInProgress = value
        }

    val loadingLD = MutableLiveData<Boolean?>()
    val errorLD = MutableLiveData<NitroOverlayData>()

    /** The last cart the server returned; each change is laid out by [handleCartUpdate]. */
    val cartLD = MutableLiveData<GiftCardCartApiData?>()

    /** Messages of the place-order and payment calls, shown as toasts by [handleStringUpdate]. */
    val messageLD = MutableLiveData<String?>()
    val paymentStatusLD = MutableLiveData<GiftCartPaymentStatusResponse?>()
    val paymentFailureLD = MutableLiveData<PaymentFailureData?>()
    val noCvvLD = MutableLiveData<NoCvvDetailsData?>()
    val profileUpdateLD = MutableLiveData<Any?>()
    val cartButtonNetworkLD = MutableLiveData<CartButtonNetworkData?>()
    private val paymentMethodLD = MutableLiveData<Any?>()
    private val checkoutLD = MutableLiveData<Any?>()
    private val actionEvent = EventLiveData<ActionItemData>()

    override val rvItemsLD = MutableLiveData<List<UniversalRvData?>?>()
    override val headerDataLD = MutableLiveData<HeaderData?>()
    override val paymentInProgressLD = MediatorLiveData<ZTextData?>()
    override val showToastLD = EventLiveData<String?>()
    override val nitroOverlayLD: MutableLiveData<NitroOverlayData>
        get() = errorLD
    override val startPlaceOrderProgress = EventLiveData<DineActionProgressData>()
    override val startActivityForResult = EventLiveData<Pair<Intent, Int>?>()
    override val cartButtonDataLD = MutableLiveData<GenericCartButton.CartButtonData>()
    override val toggleCartButtonContainer = MutableLiveData<Boolean>()

    private val cartObserver = ViewObserver(this, 21)
    private val messageObserver = ObserverDispatcher(this, 14)

    init {
        cartLD.observeForever(cartObserver)
        messageLD.observeForever(messageObserver)
        // A payment status ends the payment: the flag is cleared and the "in progress" text goes.
        paymentInProgressLD.addSource(paymentStatusLD, SwitchingObserver(this, 13, paymentInProgressLD))
    }

    override fun loadCart() {
        val request = cartRequest ?: GiftCartRequestData()
        isLoading = true
        loadingLD.value = true
        errorLD.value = NitroOverlayData().apply { overlayType = NitroOverlayData.OVERLAY_TYPE_PROGRESS }
        viewModelScope.launch(CartExceptionHandler(this)) {
            val data = remoteSource.fetchCart(request)
            isLoading = false
            loadingLD.value = false
            errorLD.value = NitroOverlayData()
            cartLD.value = data
        }
    }

    override fun loadCartRequest(cartRequestData: GiftCartRequestData) {
        cartRequest = cartRequestData
        loadCart()
    }

    override fun onCheckoutClicked() {
        if (isPaymentInProgress) return
        val request = cartRequest ?: return
        isPaymentInProgress = true
        checkoutLD.value = request
        viewModelScope.launch {
            try {
                val response = remoteSource.placeOrder(
                    GiftPlaceOrderRequestData(request.amount, request.message, request.cardId, null)
                )
                val orderId = response.orderID
                if (response.status == "success" && !orderId.isNullOrBlank()) {
                    val status = remoteSource.fetchPaymentStatus(GiftCartPaymentStatusRequest(orderId))
                    if (status.status != "success") {
                        paymentFailureLD.value = PaymentFailureData(
                            title = status.paymentFailureData?.title?.text ?: status.message,
                            message = status.message
                        )
                    }
                    paymentStatusLD.value = status
                } else {
                    isPaymentInProgress = false
                    paymentInProgressLD.value = null
                    paymentFailureLD.value = PaymentFailureData(title = response.message, message = response.message)
                    response.failureAction?.let { actionEvent.value = it }
                }
            } catch (e: Exception) {
                isPaymentInProgress = false
                paymentInProgressLD.value = null
                messageLD.value = e.message
            }
        }
    }

    /** The pay button's own action (e.g. the payment method picker) runs on the page. */
    override fun onChangePaymentClicked() {
        cartLD.value?.buttonData?.clickAction?.let { actionEvent.value = it }
    }

    /** A page opened for a result (payment method, profile) came back: the cart is read again. */
    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            paymentMethodLD.value = data
            profileUpdateLD.value = requestCode
        }
    }

    override fun getPaymentMethodLD(): MutableLiveData<*> = paymentMethodLD

    override fun getCheckoutLD(): MutableLiveData<*> = checkoutLD

    override fun getActionEvent(): EventLiveData<ActionItemData> = actionEvent

    override fun onCleared() {
        cartLD.removeObserver(cartObserver)
        messageLD.removeObserver(messageObserver)
        super.onCleared()
    }

    companion object {
        /** Lays out the cart last loaded: its snippets, header and pay button. */
        @JvmStatic
        fun handleCartUpdate(viewModel: GiftCartViewModelImpl) {
            val data = viewModel.cartLD.value ?: return
            viewModel.rvItemsLD.value = viewModel.mapper.mapCartToItems(data)
            viewModel.headerDataLD.value = data.headerData
            val button = data.buttonData
            viewModel.toggleCartButtonContainer.value = button != null
            viewModel.cartButtonDataLD.value = button?.let {
                GenericCartButton.CartButtonData(
                    GenericCartButton.CheckoutSectionData(
                        checkoutTitle = it.text,
                        checkoutSubtitle = it.subtext,
                        checkoutActionText = it.text
                    )
                ).apply {
                    isDisabled = it.isActionDisabled == 1
                    showPaymentMethod = false
                }
            }
        }

        /** A non-blank message of the place-order or payment call is shown as a toast. */
        @JvmStatic
        fun handleStringUpdate(viewModel: GiftCartViewModelImpl, message: String?) {
            if (!message.isNullOrBlank()) {
                viewModel.showToastLD.value = message
            }
        }
    }

    class Factory(private val cartRequest: GiftCartRequestData?) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            GiftCartViewModelImpl(
                cartRequest,
                GiftCardRemoteSourceImpl(RetrofitHelper.createService(GiftCardApi::class.java, "Zomato")),
                GiftCardCartMapperImpl()
            ) as T
    }
}
