package com.zomato.library.editiontsp.paybill

import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.paymentszomato.model.PostOrderPaymentRequest
import payments.zomato.paymentkit.paymentszomato.model.PreOrderPaymentRequest
import java.io.Serializable

/**
 * What the pay-bill page knows about the bill being paid: the amount picked ([amount], shown as
 * [amountText]; [totalAmount] is what the payment is made for), the checkout button's texts, the
 * service the payment is made to and the paying user's details; [params] holds the payment's own
 * setup as the page goes through it.
 */
class EditionPayBillData : Serializable {
    var totalAmount: Float? = null
    var amount: Float? = null
    var amountText: String? = null
    var subTitle: String? = null
    var actionText: String? = null
    var currencySymbol: String? = null
    var serviceType: String? = null
    var serviceId: Int? = null
    var source: String? = null
    var sourceId: Int? = null
    var phoneCountryId: Int? = null
    var cityId: Int? = null
    var email: String? = null
    var phone: String? = null
    val params = Params()

    /**
     * The payment's setup: the SDK parameters the page sent, the instrument the user pays with,
     * and the requests made before ([preOrderRequest]) and after ([postOrderRequest]) the order is
     * placed.
     */
    class Params : Serializable {
        var amountMap2: HashMap<String, Float>? = null
        var paymentParams: String? = null
        var paymentCriteria: String? = null
        var onlinePaymentsFlag: String? = null
        var forceActiveCheck: String? = null
        var entityId: Int? = null
        var entityType: String? = null
        var flowType: String? = null
        var metadata: String? = null
        var paymentInstrument: PaymentInstrument? = null
        var preOrderRequest: PreOrderPaymentRequest? = null
        var postOrderRequest: PostOrderPaymentRequest? = null
    }
}
