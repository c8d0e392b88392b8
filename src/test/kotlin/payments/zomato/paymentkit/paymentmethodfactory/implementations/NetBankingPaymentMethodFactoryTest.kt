/*
 * Checks the net banking factory. A bank parsed from the server's JSON becomes a payment
 * instrument, and getPaymentParams turns a request plus that instrument into the parameter map for
 * the payment. Without credits, the map names the bank and the order. With credits, it becomes a
 * self-wallet recharge of the remainder, paid by net banking.
 */
package payments.zomato.paymentkit.paymentmethodfactory.implementations

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import payments.zomato.paymentkit.banks.ZBank
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest

@RunWith(RobolectricTestRunner::class)
class NetBankingPaymentMethodFactoryTest {

    private val factory = NetBankingPaymentMethodFactory()

    /** A bank as the payments server lists it, turned into the instrument the user picks. */
    private val instrument = factory.toPaymentInstrument(
        Gson().fromJson("{\"bank_id\":1042,\"bank_name\":\"River Bank\",\"status\":1}", ZBank::class.java)
    )

    /**
     * The amount is fixed at 500 and mandate registration at 1. Only credits vary.
     */
    private fun request(credits: String?) = PaymentRequest(
        orderId = "ord-7", amount = "500", credits = credits, serviceType = "food", countryId = "1",
        promoCode = "", mandateRegistration = 1
    )

    @Test
    fun netBankingPaymentCarriesTheChosenBankAndOrder() {
        assertEquals("netbanking" to "1042", instrument.paymentMethodType to instrument.paymentMethodId)
        assertEquals("River Bank", instrument.displayText)

        val params = factory.getPaymentParams(request(credits = null), instrument)
        // An exact map check, so no extra keys may appear. order_type and service_type both come
        // from serviceType, and mandate_registration is sent as the string "1".
        assertEquals(
            mapOf(
                "payment_method_type" to "netbanking", "payment_method_id" to "1042", "order_type" to "food",
                "service_type" to "food", "country_id" to "1", "order_id" to "ord-7", "amount" to "500",
                "mandate_registration" to "1"
            ),
            params
        )
    }

    @Test
    fun creditsTurnTheNetBankingPaymentIntoAWalletRechargeOfTheRest() {
        val params = factory.getPaymentParams(request(credits = "120.5"), instrument)
        assertEquals("wallet", params["payment_method_type"])
        assertEquals("self", params["wallet_type"])
        assertEquals("1", params["recharge"])
        // The recharge is 500 - 120.5 = 379.5, while amount stays the full 500.
        assertEquals("379.5", params["recharge_amount"])
        assertEquals("netbanking", params["recharge_method_type"])
        assertEquals("500", params["amount"])
        // The request's empty promo code leaves promo_code out of the map.
        assertFalse("promo_code" in params)
    }
}
