package com.daldelia.quickdelivery.quickDeliveryCrystalPage.view.tips.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.constants.LoadingErrorState
import com.calvizo.calvizoCommonsKit.ui.snippets.typeCartTip.CartTipInteraction
import com.calvizo.calvizoCommonsKit.ui.snippets.typeCartTip.data.CartTipSnippetData
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.models.LoadingErrorOverlayDataType
import com.daldelia.quickdelivery.common.payments.viewModel.PaymentsHelperViewModel
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.view.tips.data.TipsCartModel
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.view.tips.repository.TipsCartRepository
import com.daldelia.quickdelivery.ui.base.payments.models.GenericOrderStatusResponse
import com.daldelia.quickdelivery.ui.base.payments.models.PaymentState
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.ztiptagview.ZTipPillViewData
import kotlinx.coroutines.launch
import payments.zomato.commons.model.PaymentResult

/**
 * The rider tip sheet: loads the tip cart of [cartModel]'s order, holds the tip picked
 * ([tipAmountLiveData], starting at [initialTipAmount]) and, once the payment is done, fetches the
 * order's status ([loadingLiveData]), which the sheet turns into a payment status ([paymentStatus]).
 */
class TipsCartVMImpl(
    val cartModel: TipsCartModel,
    private val repository: TipsCartRepository,
    private val initialTipAmount: Int?,
    private val paymentViewModel: PaymentsHelperViewModel,
) : ViewModel(), CartTipInteraction {

    /** The payment method shown on the cart button and whether a payment is running. */
    data class TipsCartData(
        val defaultPayment: PaymentResult? = null,
        val message: String? = null,
        val isLoading: Boolean = false
    )

    val loadingErrorOverlayDataType: MutableLiveData<LoadingErrorOverlayDataType> = MutableLiveData()
    val cartItemsLiveData: MutableLiveData<List<UniversalRvData>> = MutableLiveData()
    val errorLiveData: MutableLiveData<String> = MutableLiveData()
    val tipAmountLiveData: MutableLiveData<Int> = MutableLiveData()

    /** True while a payment is being processed. */
    val retryLiveData: MutableLiveData<Boolean> = MutableLiveData()

    /** "PAYMENT_SUCCESS" or "PAYMENT_FAILED" once the tip's order status is known. */
    val stateLiveData: MutableLiveData<String> = MutableLiveData()

    /** The status of the tip order, fetched after the payment. */
    val loadingLiveData: MutableLiveData<GenericOrderStatusResponse> = MutableLiveData()
    val cartLiveData: MutableLiveData<TipsCartData> = MutableLiveData(TipsCartData())

    /** The same as [stateLiveData]. */
    val paymentStatus: MutableLiveData<String>
        get() = stateLiveData

    /** The same as [errorLiveData]. */
    val errorMessage: MutableLiveData<String>
        get() = errorLiveData

    private val paymentStateObserver = Observer<PaymentState> { state ->
        cartLiveData.value = (cartLiveData.value ?: TipsCartData()).copy(
            defaultPayment = state?.defaultPayment,
            message = null,
            isLoading = false
        )
    }

    init {
        paymentViewModel.paymentStateLiveData.observeForever(paymentStateObserver)
    }

    /**
     * Loads the tip cart: the overlay shows a loader, then the items (or an error and its message).
     */
    fun loadCart() {
        loadingErrorOverlayDataType.value = LoadingErrorOverlayDataType(LoadingErrorState.LOADING)
        viewModelScope.launch {
            try {
                val response = repository.fetchTipsCart(cartModel.orderId)
                if (response.orderId != null) cartModel.orderId = response.orderId
                cartModel.orderStatus = response.orderStatus
                cartModel.runnerTip = response.runnerTip
                loadingErrorOverlayDataType.value = LoadingErrorOverlayDataType(LoadingErrorState.NONE)
                cartItemsLiveData.value = response.snippets?.mapNotNull { it.snippetData as? UniversalRvData }.orEmpty()
                (initialTipAmount ?: response.tipAmount?.toInt())?.let { tipAmountLiveData.value = it }
            } catch (e: Exception) {
                loadingErrorOverlayDataType.value = LoadingErrorOverlayDataType(LoadingErrorState.ERROR)
                errorLiveData.value = e.message
            }
        }
    }

    /**
     * The payment went through the payment SDK: asks for the tip order's status.
     */
    fun onPaymentCompletion() {
        viewModelScope.launch {
            try {
                loadingLiveData.value = repository.fetchOrderStatus(cartModel.orderId)
            } catch (e: Exception) {
                retryLiveData.value = false
                errorLiveData.value = e.message
            }
        }
    }

    /** A tip pill was picked: its amount becomes the tip (whole rupees; a pill without one sets none). */
    override fun onTipAmountClicked(data: CartTipSnippetData, pill: ZTipPillViewData) {
        pill.amount?.let { tipAmountLiveData.value = it.toInt() }
    }

    /** The tip was cleared. */
    override fun onResetClick(data: CartTipSnippetData) {
        tipAmountLiveData.value = 0
    }

    override fun onCleared() {
        paymentViewModel.paymentStateLiveData.removeObserver(paymentStateObserver)
        super.onCleared()
    }
}
