/*
 * Gathers the payment factories of every method kind behind one object, so callers reach each
 * payment step through it. Each method hands its arguments on unchanged, in the order the target
 * factory declares them, either to one factory interface or to another method of this class. It
 * returns that result as is. The class holds nothing but the factories given to its constructor.
 * Most calls fall into three groups: converting a method object into a PaymentInstrument, checking
 * eligibility as a PaymentResult, and building the HashMap of request parameters. Several xDetails
 * methods are second names for the getXRequestParams methods, and the default-payment calls all go
 * to preferredPaymentFactory.
 */
package payments.zomato.paymentkit.paymentmethodfactory

import android.content.Context
import android.os.Bundle
import java.util.HashMap
import okhttp3.FormBody
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.commons.paymentkitutils.ZomatoCreditsInfo
import payments.zomato.paymentkit.banks.ZBank
import payments.zomato.paymentkit.cards.ZCard
import payments.zomato.paymentkit.paymentmethodfactory.interfaces.BankTransferMethodFactory
import payments.zomato.paymentkit.paymentmethodfactory.interfaces.CardMethodFactory
import payments.zomato.paymentkit.paymentmethodfactory.interfaces.NativeUpiPaymentMethodContract
import payments.zomato.paymentkit.paymentmethodfactory.interfaces.NetBankingMethodFactory
import payments.zomato.paymentkit.paymentmethodfactory.interfaces.PayOnDeliveryFactoryApi
import payments.zomato.paymentkit.paymentmethodfactory.interfaces.PreferredPaymentFactoryApi
import payments.zomato.paymentkit.paymentmethodfactory.interfaces.SubtypeFactoryApi
import payments.zomato.paymentkit.paymentmethodfactory.interfaces.UpiCollectFactoryApi
import payments.zomato.paymentkit.paymentmethodfactory.interfaces.UpiPaymentMethodContract
import payments.zomato.paymentkit.paymentmethodfactory.interfaces.WalletMethodFactory
import payments.zomato.paymentkit.paymentmethodfactory.interfaces.WalletPaymentMethodContract
import payments.zomato.paymentkit.paymentmethodfactory.interfaces.ZeroAmountPaymentMethodContract
import payments.zomato.paymentkit.paymentdetails.UserPreferredPayment
import payments.zomato.paymentkit.paymentmethods.model.data.ZUpi
import payments.zomato.paymentkit.paymentszomato.model.DefaultPaymentMethodRequest
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import payments.zomato.paymentkit.paymentszomato.utils.PaymentResult
import payments.zomato.paymentkit.payondelivery.ZPayOnDelivery
import payments.zomato.paymentkit.upicollect.dto.model.ZUPICollect
import payments.zomato.paymentkit.wallets.ZWallet

/**
 * One entry point to the factories of every payment method kind: turning a saved method into a
 * [PaymentInstrument], checking whether a payment can go through with it ([PaymentResult]) and building the
 * request parameters of the payment. Each call goes to the factory of its method kind.
 */
class PaymentMethodFactory(
    val cardFactory: CardMethodFactory,
    val netBankingFactory: NetBankingMethodFactory,
    val bankTransferFactory: BankTransferMethodFactory,
    val walletFactory: WalletPaymentMethodContract,
    val upiFactory: UpiPaymentMethodContract,
    val upiCollectFactory: UpiCollectFactoryApi,
    val genericFactory: SubtypeFactoryApi,
    val creditsFactory: WalletMethodFactory,
    val preferredPaymentFactory: PreferredPaymentFactoryApi,
    val zeroAmountFactory: ZeroAmountPaymentMethodContract,
    val payOnDeliveryFactory: PayOnDeliveryFactoryApi,
    val nativeUpiFactory: NativeUpiPaymentMethodContract
) {

    /**
     * The overload is chosen at compile time from the argument's static type. A value held only as
     * PaymentMethodType must be cast to ZCard, ZBank, ZWallet or ZUpi before one of these can take
     * it.
     */
    fun createPaymentInstrument(card: ZCard): PaymentInstrument = cardFactory.toPaymentInstrument(card)

    /**
     * A ZBank always becomes an instrument through netBankingFactory here. That includes a ZBank
     * read from the bank_transfer key of a default payment object, even though bankTransferFactory
     * also accepts ZBank.
     */
    fun createPaymentInstrument(bank: ZBank): PaymentInstrument = netBankingFactory.toPaymentInstrument(bank)

    /**
     * Goes to walletFactory; creditsFactory, the other wallet-named factory, has no conversion
     * method.
     */
    fun createPaymentInstrument(wallet: ZWallet): PaymentInstrument = walletFactory.toPaymentInstrument(wallet)

    /**
     * Needs a non-null ZUpi, while checkUpiEligibility accepts a null one.
     */
    fun createPaymentInstrument(upi: ZUpi): PaymentInstrument = upiFactory.toPaymentInstrument(upi)

    /** The extras the CVV screen of [card] needs to pay [amount]. */
    fun getCardBundle(amount: String, card: ZCard): Bundle = cardFactory.getCvvBundle(amount, card)

    // Request parameters of a payment, by method kind.

    fun getCardRequestParams(context: Context?, card: ZCard, paymentRequest: PaymentRequest): HashMap<String, String> =
        cardFactory.getPaymentParams(context, card, paymentRequest)

    /**
     * Net banking parameters are built from a PaymentInstrument, not from a ZBank. A caller
     * holding only a ZBank converts it with createPaymentInstrument first.
     */
    fun getNetbankingRequestParams(paymentRequest: PaymentRequest, paymentInstrument: PaymentInstrument): HashMap<String, String> =
        netBankingFactory.getPaymentParams(paymentRequest, paymentInstrument)

    /**
     * The wallet object itself is passed on, so no instrument conversion is needed before this
     * call.
     */
    fun getWalletRequestParams(paymentRequest: PaymentRequest, wallet: ZWallet): HashMap<String, String> =
        walletFactory.getWalletRequestParams(paymentRequest, wallet)

    /**
     * Like the wallet path, this takes the ZUpi itself rather than an instrument.
     */
    fun getUpiRequestParams(paymentRequest: PaymentRequest, upi: ZUpi): HashMap<String, String> =
        upiFactory.getUpiRequestParams(paymentRequest, upi)

    /**
     * The generic path: parameters come from the PaymentInstrument through genericFactory, the
     * same factory that turns a Subtype into an instrument.
     */
    fun getDefaultRequestParams(paymentRequest: PaymentRequest, paymentInstrument: PaymentInstrument): HashMap<String, String> =
        genericFactory.buildPaymentParams(paymentRequest, paymentInstrument)

    /**
     * Takes the ZUPICollect itself, request first.
     */
    fun getUpiCollectRequestParams(paymentRequest: PaymentRequest, collect: ZUPICollect): HashMap<String, String> =
        upiCollectFactory.buildPaymentParams(paymentRequest, collect)

    /**
     * Takes the ZPayOnDelivery itself, request first.
     */
    fun getPayOnDeliveryRequestParams(paymentRequest: PaymentRequest, delivery: ZPayOnDelivery): HashMap<String, String> =
        payOnDeliveryFactory.buildPaymentParams(paymentRequest, delivery)

    /**
     * Second name for getCardRequestParams. Both end in the same cardFactory call, so a change to
     * one path reaches the other.
     */
    fun cardDetails(context: Context?, card: ZCard, paymentRequest: PaymentRequest): HashMap<String, String> =
        getCardRequestParams(context, card, paymentRequest)

    /**
     * Second name for getNetbankingRequestParams, so it also needs an instrument, not a ZBank.
     */
    fun netBankingDetails(paymentRequest: PaymentRequest, paymentInstrument: PaymentInstrument): HashMap<String, String> =
        getNetbankingRequestParams(paymentRequest, paymentInstrument)

    /** Parameters of an order paid fully with credits. */
    fun creditsDetails(paymentRequest: PaymentRequest): HashMap<String, String> =
        creditsFactory.getPaymentParams(paymentRequest)

    /**
     * Second name for getDefaultRequestParams, landing in genericFactory.
     */
    fun otherMethodDetails(paymentRequest: PaymentRequest, paymentInstrument: PaymentInstrument): HashMap<String, String> =
        getDefaultRequestParams(paymentRequest, paymentInstrument)

    /**
     * Second name for getPayOnDeliveryRequestParams.
     */
    fun payOnDeliveryDetails(paymentRequest: PaymentRequest, delivery: ZPayOnDelivery): HashMap<String, String> =
        getPayOnDeliveryRequestParams(paymentRequest, delivery)

    /**
     * Second name for getUpiRequestParams.
     */
    fun upiDetails(paymentRequest: PaymentRequest, upi: ZUpi): HashMap<String, String> =
        getUpiRequestParams(paymentRequest, upi)

    /**
     * Second name for getUpiCollectRequestParams.
     */
    fun upiCollectDetails(paymentRequest: PaymentRequest, collect: ZUPICollect): HashMap<String, String> =
        getUpiCollectRequestParams(paymentRequest, collect)

    /**
     * Second name for getWalletRequestParams.
     */
    fun walletDetails(paymentRequest: PaymentRequest, wallet: ZWallet): HashMap<String, String> =
        getWalletRequestParams(paymentRequest, wallet)

    /**
     * Context may be null here, while checkZeroAmountEligibility needs a non-null one.
     */
    fun zeroAmountDetails(context: Context?, paymentRequest: PaymentRequest, paymentInstrument: PaymentInstrument): HashMap<String, String> =
        zeroAmountFactory.getZeroAmountRequestParams(context, paymentRequest, paymentInstrument)

    /** Parameters of a payment from a bank account linked to the in-app UPI. */
    fun inAppUpiDetails(paymentRequest: PaymentRequest, paymentInstrument: PaymentInstrument): HashMap<String, String> =
        nativeUpiFactory.getNativeUpiRequestParams(paymentRequest, paymentInstrument)

    // Whether a payment can go through with a method, by method kind.

    fun checkCardEligibility(context: Context, card: ZCard, paymentRequest: PaymentRequest): PaymentResult =
        cardFactory.getPaymentResult(context, card, paymentRequest)

    /**
     * Credits take only the request, with no method object or instrument.
     */
    fun checkCreditsEligibility(context: Context, paymentRequest: PaymentRequest): PaymentResult =
        creditsFactory.getPaymentResult(context, paymentRequest)

    /**
     * bank may be null and is passed on as null; what a null bank yields depends on the net
     * banking factory.
     */
    fun checkNetBankingEligibility(context: Context, bank: ZBank?, paymentRequest: PaymentRequest): PaymentResult =
        netBankingFactory.getPaymentResult(context, bank, paymentRequest)

    /**
     * Request before instrument, the reverse of the card and pay-on-delivery checks, which take
     * the object before the request.
     */
    fun checkOtherMethodEligibility(context: Context, paymentRequest: PaymentRequest, paymentInstrument: PaymentInstrument): PaymentResult =
        genericFactory.validatePayment(context, paymentRequest, paymentInstrument)

    /**
     * The object comes before the request, while getPayOnDeliveryRequestParams takes the request
     * first.
     */
    fun checkPayOnDeliveryEligibility(context: Context, delivery: ZPayOnDelivery, paymentRequest: PaymentRequest): PaymentResult =
        payOnDeliveryFactory.validatePayment(context, delivery, paymentRequest)

    /**
     * The object comes before the request here, unlike in getUpiCollectRequestParams.
     */
    fun checkUpiCollectEligibility(context: Context, collect: ZUPICollect, paymentRequest: PaymentRequest): PaymentResult =
        upiCollectFactory.validatePayment(context, collect, paymentRequest)

    /**
     * The UPI check is the factory's validateUpiAmount, and upi may be null.
     */
    fun checkUpiEligibility(context: Context, upi: ZUpi?, paymentRequest: PaymentRequest): PaymentResult =
        upiFactory.validateUpiAmount(context, upi, paymentRequest)

    /**
     * The wallet check is the factory's checkWalletRecharge, with the wallet passed last.
     */
    fun checkWalletEligibility(context: Context, paymentRequest: PaymentRequest, wallet: ZWallet): PaymentResult =
        walletFactory.checkWalletRecharge(context, paymentRequest, wallet)

    /**
     * Works from a PaymentInstrument, like zeroAmountDetails.
     */
    fun checkZeroAmountEligibility(context: Context, paymentRequest: PaymentRequest, paymentInstrument: PaymentInstrument): PaymentResult =
        zeroAmountFactory.validateZeroAmount(context, paymentRequest, paymentInstrument)

    // The user's default (preferred) payment method.

    fun getPaymentInstrument(payment: UserPreferredPayment): PaymentInstrument =
        preferredPaymentFactory.toPaymentInstrument(payment)

    /**
     * The credits info of a wallet comes from preferredPaymentFactory, not from walletFactory or
     * creditsFactory.
     */
    fun getZomatoCreditsInfo(wallet: ZWallet): ZomatoCreditsInfo = preferredPaymentFactory.toCreditsInfo(wallet)

    /** The form of the default payment method request. */
    fun buildRequestBody(defaultPaymentMethodRequest: DefaultPaymentMethodRequest): FormBody =
        preferredPaymentFactory.buildRequestForm(defaultPaymentMethodRequest)
}
