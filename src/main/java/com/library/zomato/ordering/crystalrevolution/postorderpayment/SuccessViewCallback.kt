package com.library.zomato.ordering.crystalrevolution.postorderpayment

import com.library.zomato.ordering.menucart.rv.viewholders.ClickableRowViewHolder

/** The success view's button: the payment is handled, so the sheet reports success and closes. */
class SuccessViewCallback(private val sheet: PostOrderPaymentBottomSheet) : ClickableRowViewHolder.ClickListener {
    override fun onClicked() {
        sheet.isPaymentHandled = true
        sheet.listener?.onPaymentSuccess()
        sheet.dismiss()
    }
}
