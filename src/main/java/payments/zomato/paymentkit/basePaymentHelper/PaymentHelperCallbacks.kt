package payments.zomato.paymentkit.basePaymentHelper

/**
 * Marks a cart screen contract that takes the payment helper's callbacks (the gift card purchase view is
 * one). No caller uses a callback through this type yet, so it declares none.
 */
interface PaymentHelperCallbacks
