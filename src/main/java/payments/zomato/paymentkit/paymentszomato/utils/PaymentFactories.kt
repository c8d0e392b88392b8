/*
 * Builds three registries once, in one shared object, for the payment kit to use. They are a
 * PaymentMethodFactory over twelve method factories, a FlowFactory over eight intent factories,
 * and a PaymentFunctionalityFacade over five handlers. The instances are created when the object
 * is first used and are then shared by every caller, so any state they hold is shared too. A
 * helper adds a form field only when both its key and value hold text.
 */
package payments.zomato.paymentkit.paymentszomato.utils

import okhttp3.FormBody
import payments.zomato.paymentkit.flowfactory.FlowFactory
import payments.zomato.paymentkit.flowfactory.implementations.BankTransferIntentFactory
import payments.zomato.paymentkit.flowfactory.implementations.CardIntentFactory
import payments.zomato.paymentkit.flowfactory.implementations.NetBankingIntentFactory
import payments.zomato.paymentkit.flowfactory.implementations.PayOnDeliveryIntentFactory
import payments.zomato.paymentkit.flowfactory.implementations.PaymentIntentFactory
import payments.zomato.paymentkit.flowfactory.implementations.PreferredIntentFactory
import payments.zomato.paymentkit.flowfactory.implementations.UpiIntentFactory
import payments.zomato.paymentkit.flowfactory.implementations.WalletInvokeIntentFactory
import payments.zomato.paymentkit.functionalityfactory.PaymentFunctionalityFacade
import payments.zomato.paymentkit.functionalityfactory.implementations.ActivityPaymentHandler
import payments.zomato.paymentkit.functionalityfactory.implementations.DefaultPaymentMethodFetcher
import payments.zomato.paymentkit.functionalityfactory.implementations.PaymentJsonBuilder
import payments.zomato.paymentkit.functionalityfactory.implementations.PaymentNetworkHandler
import payments.zomato.paymentkit.functionalityfactory.implementations.WalletPaymentHandler
import payments.zomato.paymentkit.paymentmethodfactory.PaymentMethodFactory
import payments.zomato.paymentkit.paymentmethodfactory.implementations.BankTransferPaymentMethodFactory
import payments.zomato.paymentkit.paymentmethodfactory.implementations.CardPaymentMethodFactory
import payments.zomato.paymentkit.paymentmethodfactory.implementations.NativeUpiPaymentMethodFactory
import payments.zomato.paymentkit.paymentmethodfactory.implementations.NetBankingPaymentMethodFactory
import payments.zomato.paymentkit.paymentmethodfactory.implementations.PayOnDeliveryFactory
import payments.zomato.paymentkit.paymentmethodfactory.implementations.PreferredPaymentFactory
import payments.zomato.paymentkit.paymentmethodfactory.implementations.SubtypePaymentFactory
import payments.zomato.paymentkit.paymentmethodfactory.implementations.UpiCollectFactory
import payments.zomato.paymentkit.paymentmethodfactory.implementations.UpiPaymentMethodFactory
import payments.zomato.paymentkit.paymentmethodfactory.implementations.WalletPaymentMethodFactory
import payments.zomato.paymentkit.paymentmethodfactory.implementations.ZWalletPaymentMethodFactory
import payments.zomato.paymentkit.paymentmethodfactory.implementations.ZeroAmountPaymentMethodFactory

object PaymentFactories {
    @JvmField
    val paymentMethodFactory = PaymentMethodFactory(
        CardPaymentMethodFactory(),
        NetBankingPaymentMethodFactory(),
        BankTransferPaymentMethodFactory(),
        ZWalletPaymentMethodFactory(),
        UpiPaymentMethodFactory(),
        UpiCollectFactory(),
        SubtypePaymentFactory(),
        WalletPaymentMethodFactory(),
        PreferredPaymentFactory(),
        ZeroAmountPaymentMethodFactory(),
        PayOnDeliveryFactory(),
        NativeUpiPaymentMethodFactory()
    )

    /**
     * Also a static field for Java. The eight intent factories are passed in the order shown and
     * are built only once.
     */
    @JvmField
    val flowFactory = FlowFactory(
        CardIntentFactory(),
        PayOnDeliveryIntentFactory(),
        BankTransferIntentFactory(),
        UpiIntentFactory(),
        NetBankingIntentFactory(),
        PaymentIntentFactory(),
        PreferredIntentFactory(),
        WalletInvokeIntentFactory()
    )

    /**
     * A static field like the two above, holding one instance of each of the five handler classes
     * listed.
     */
    @JvmField
    val functionalityFactory = PaymentFunctionalityFacade(
        DefaultPaymentMethodFetcher(),
        PaymentNetworkHandler(),
        PaymentJsonBuilder(),
        ActivityPaymentHandler(),
        WalletPaymentHandler()
    )

    @JvmStatic
    fun addHeaderIfBothPresent(headerBuilder: FormBody.Builder, key: String?, value: String?) {
        // isNullOrBlank rejects null, empty and whitespace-only text, so key "city" with value " "
        // adds nothing, while value "5" adds city=5.
        if (!key.isNullOrBlank() && !value.isNullOrBlank()) {
            // Inside the check both values are smart-cast to non-null String, as add requires.
            headerBuilder.add(key, value)
        }
    }
}
