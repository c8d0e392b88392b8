package payments.zomato.paymentkit.basePaymentHelper

/** The make-order reply some carts' payment helpers name MakeOrderResponse is the same PlaceOrderResult. */
typealias MakeOrderResponse = PlaceOrderResult
