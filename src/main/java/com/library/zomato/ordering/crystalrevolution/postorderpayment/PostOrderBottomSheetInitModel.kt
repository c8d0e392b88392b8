package com.library.zomato.ordering.crystalrevolution.postorderpayment

import payments.zomato.paymentkit.basePaymentHelper.PaymentFailureData
import java.io.Serializable

/**
 * What the post-order payment sheet opens with: which state it shows ([bottomSheetState]) and the
 * data of that state, the failure texts or the success texts.
 */
class PostOrderBottomSheetInitModel(
    val bottomSheetState: BottomSheetState? = null,
    val paymentFailureData: PaymentFailureData? = null,
    paymentSuccessData: PostPaymentSuccessData? = null
) : Serializable {
    /** The success texts, given as paymentSuccessData. */
    val postPaymentSuccessData: PostPaymentSuccessData? = paymentSuccessData
}
