package payments.zomato.paymentkit.basePaymentHelper

/**
 * Marks a screen contract that takes the payment helper's callbacks (the tips cart view is one). No caller
 * uses a callback through this type yet, so it declares none.
 */
interface PaymentHelperListener
