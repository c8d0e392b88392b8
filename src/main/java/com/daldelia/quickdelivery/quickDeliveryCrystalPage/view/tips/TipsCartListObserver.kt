/*
 * Applies tips-cart emissions to the bottom sheet according to the construction mode. Mode 0 takes
 * a new item list: it hides the overlay, updates the payment and runner-tip state, and then hands
 * the list to the adapter. Any other mode maps an order status response to a payment status on the
 * view model.
 */
package com.daldelia.quickdelivery.quickDeliveryCrystalPage.view.tips

import android.view.View
import androidx.lifecycle.Observer
import com.daldelia.quickdelivery.ui.base.payments.models.GenericOrderStatusResponse

class TipsCartListObserver(
    private val sheet: TipsCartBottomSheet,
    private val mode: Int,
) : Observer<Any> {
    override fun onChanged(it: Any) {
        when (mode) {
            0 -> {
                val list = it as List<*>
                sheet.binding.loadingErrorOverlay.visibility = View.GONE
                val modal = sheet.viewModel.cartModel
                // This is the only place that raises the in-progress flag, and it does so once the
                // cart model holds both an order status and an order id.
                if (!sheet.isPaymentInProgress) {
                    if (modal.orderStatus != null && modal.orderId != null) {
                        sheet.isPaymentInProgress = true
                    }
                }
                // Runner tip text and its container are shown only when a text exists
                sheet.binding.runnerTipText.visibility =
                    modal.runnerTip?.text?.let {
                        sheet.binding.runnerTipText.text = it
                        sheet.binding.runnerTipContainer.visibility = View.VISIBLE
                        View.VISIBLE
                    } ?: View.GONE.also {
                        sheet.binding.runnerTipContainer.visibility = View.GONE
                    }
                sheet.adapter.setItems(list)
            }
            else -> {
                val response = it as GenericOrderStatusResponse
                // Only ORDER_CREATED and PAYMENT_FAILED post anything, and any other status is
                // ignored. postValue delivers the values later on the main thread, so the error
                // message and status reach their observers asynchronously.
                if (response.status == "ORDER_CREATED") {
                    sheet.viewModel.paymentStatus.postValue("PAYMENT_SUCCESS")
                } else if (response.status == "PAYMENT_FAILED") {
                    sheet.viewModel.errorMessage.postValue("Payment Failed!")
                    sheet.viewModel.paymentStatus.postValue("PAYMENT_FAILED")
                }
            }
        }
    }
}
