package payments.zomato.paymentkit.flowfactory.implementations

/**
 * The intent factory of payments with the user's preferred (default) method, held by FlowFactory. No caller asks it for an intent
 * yet, so it has no members.
 */
class PreferredIntentFactory
