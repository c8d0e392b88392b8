package payments.zomato.paymentkit.flowfactory

import payments.zomato.paymentkit.flowfactory.implementations.BankTransferIntentFactory
import payments.zomato.paymentkit.flowfactory.implementations.CardIntentFactory
import payments.zomato.paymentkit.flowfactory.implementations.NetBankingIntentFactory
import payments.zomato.paymentkit.flowfactory.implementations.PayOnDeliveryIntentFactory
import payments.zomato.paymentkit.flowfactory.implementations.PaymentIntentFactory
import payments.zomato.paymentkit.flowfactory.implementations.PreferredIntentFactory
import payments.zomato.paymentkit.flowfactory.implementations.UpiIntentFactory
import payments.zomato.paymentkit.flowfactory.interfaces.PaymentFlowIntentFactory

/**
 * Holds, by method kind, the factories of the intents that continue a payment in the screen of its
 * flow. Built once, in PaymentFactories.
 */
class FlowFactory(
    val cardIntentFactory: CardIntentFactory,
    val payOnDeliveryIntentFactory: PayOnDeliveryIntentFactory,
    val bankTransferIntentFactory: BankTransferIntentFactory,
    val upiIntentFactory: UpiIntentFactory,
    val netBankingIntentFactory: NetBankingIntentFactory,
    val paymentIntentFactory: PaymentIntentFactory,
    val preferredIntentFactory: PreferredIntentFactory,
    val walletInvokeIntentFactory: PaymentFlowIntentFactory
)
