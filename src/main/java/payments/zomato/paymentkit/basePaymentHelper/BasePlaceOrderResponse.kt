package payments.zomato.paymentkit.basePaymentHelper

/** The place-order reply some carts name BasePlaceOrderResponse is the same PlaceOrderResult. */
typealias BasePlaceOrderResponse = PlaceOrderResult
