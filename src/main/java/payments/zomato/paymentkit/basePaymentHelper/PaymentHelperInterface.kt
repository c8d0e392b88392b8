package payments.zomato.paymentkit.basePaymentHelper

/**
 * Marks a cart screen contract that the payment helper works with (the pay-at-restaurant cart is one). No
 * caller uses a callback through this type yet, so it declares none.
 */
interface PaymentHelperInterface
