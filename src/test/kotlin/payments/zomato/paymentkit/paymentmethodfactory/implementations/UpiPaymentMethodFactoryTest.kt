/*
 * Checks UpiPaymentMethodFactory on a UPI handle parsed from JSON. It covers the six fields of the
 * instrument, then the map from getUpiRequestParams, first with zero credits and then with credits
 * paying part of the 250.50 amount.
 */
package payments.zomato.paymentkit.paymentmethodfactory.implementations

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import payments.zomato.paymentkit.paymentmethods.model.data.ZUpi
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest

@RunWith(RobolectricTestRunner::class)
class UpiPaymentMethodFactoryTest {

    private val factory = UpiPaymentMethodFactory()
    private val upi = Gson().fromJson(
        "{\"upi_id\":912,\"display_name\":\"asha@okbank\",\"status\":1,\"subtitle\":\"Linked\"}", ZUpi::class.java)

    private fun params(credits: String?) = factory.getUpiRequestParams(
        PaymentRequest(orderId = "ord-9", amount = "250.50", credits = credits, serviceType = "food", countryId = "1",
            gatewayInfo = "{\"gw\":\"x\"}", mandateRegistration = 1), upi)

    @Test
    fun payingByUpiNamesTheHandleOrRechargesTheWalletWithWhatCreditsLeave() {
        val instrument = factory.toPaymentInstrument(upi)
        // Read as one list so that a failure shows all six fields together. Status 1 is expected
        // as the string "1", and the promo type is expected to equal the method type.
        assertEquals(listOf("asha@okbank", "upi", "912", "Linked", "1", "upi"), with(instrument) {
            listOf(displayText, paymentMethodType, paymentMethodId, subtitle, status, paymentMethodTypeForPromo)
        })

        val plain = params(credits = "0")
        assertEquals("upi" to "912", plain["payment_method_type"] to plain["payment_method_id"])
        assertEquals("250.50" to "ord-9", plain["amount"] to plain["order_id"])
        assertEquals("{\"gw\":\"x\"}" to "1", plain["gateway_info"] to plain["mandate_registration"])
        // Zero credits give no recharge keys. This map also has neither mandate_config nor phone,
        // since the request supplies neither.
        assertFalse("recharge" in plain || "wallet_type" in plain || "mandate_config" in plain || "phone" in plain)

        val withCredits = params(credits = "50.25")
        assertEquals("wallet", withCredits["payment_method_type"])
        assertEquals("self" to "1", withCredits["wallet_type"] to withCredits["recharge"])
        // 250.50 − 50.25 = 200.25 is recharged through upi. The handle keeps its id 912 even
        // though the type becomes wallet.
        assertEquals("200.25" to "upi", withCredits["recharge_amount"] to withCredits["recharge_method_type"])
        assertEquals("912", withCredits["payment_method_id"])
    }
}
