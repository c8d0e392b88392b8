package payments.zomato.paymentkit.basePaymentHelper

/**
 * Marks a cart's payment helper contract (the Zomato Pay cart's is one): the helper that takes a placed
 * order through the payments SDK and polls its status. No caller uses a helper through this type yet, so it
 * declares nothing; the shared machinery lives in the helpers' base implementation.
 */
interface BasePaymentHelper
