package payments.zomato.paymentkit.basePaymentHelper

/**
 * Marks a cart screen contract that gives the payment helper the data of a payment (the gift card purchase
 * view and view model are ones). No caller reads data through this type yet, so it declares none.
 */
interface PaymentHelperDataProvider
