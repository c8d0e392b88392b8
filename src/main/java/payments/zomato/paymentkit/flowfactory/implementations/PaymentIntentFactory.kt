package payments.zomato.paymentkit.flowfactory.implementations

/**
 * The intent factory of payments with the other payment methods, held by FlowFactory. No caller asks it for an intent
 * yet, so it has no members.
 */
class PaymentIntentFactory
