/*
 * Checks how PaymentMethodResolver routes a payment to one handler. Each case builds a request and
 * an instrument, then subclasses the resolver so every handler returns its own label, and compares
 * the label resolve returns. The cases show that the zero-amount and full-credits checks are made
 * before the method type is looked at. Unknown or missing types throw.
 */
package payments.zomato.paymentkit.functionalityfactory.helpers

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest

class PaymentMethodResolverTest {

    /** Names the handler a payment goes to, as the payment flow's resolvers pick one. */
    private fun resolve(type: String?, amount: String? = "250", credits: String? = null): String {
        // Only amount and credits vary between cases. The other fields are fixed.
        val request = PaymentRequest(orderId = "ord-1", amount = amount, credits = credits, serviceType = "food",
            countryId = "1", promoCode = "", mandateRegistration = 0)
        // The method type goes in the instrument's third argument, with method id "7".
        val instrument = PaymentInstrument("Pick", null, type, "7", null, null, null, null, null, null, null, null)
        return object : PaymentMethodResolver<String>(request, instrument) {
            override fun resolveFullyCredited() = "credited"
            override fun resolveInAppUpi() = "in-app upi"
            override fun resolveCard() = "card"
            override fun resolveNetBanking() = "net banking"
            override fun resolveWallet() = "wallet"
            override fun resolveUpi() = "upi"
            override fun resolveUpiCollect() = "upi collect"
            override fun resolvePayOnDelivery() = "on delivery"
            override fun resolveOtherMethod() = "other"
            override fun resolveZeroAmount() = "zero"
        }.resolve()
    }

    @Test
    fun eachMethodTypeReachesItsHandler() {
        val expected = mapOf(
            "card" to "card", "zomato_upi" to "in-app upi", "netbanking" to "net banking",
            "bank_transfer" to "net banking", "wallet" to "wallet", "postpaid_wallet" to "wallet", "upi" to "upi",
            "third_party_wallet" to "other", "zomato_credits" to "other", "upi_collect" to "upi collect",
            "pay_on_delivery" to "on delivery"
        )
        // Building the whole map lets a mismatch show every type's handler in one failure message.
        assertEquals(expected, expected.keys.associateWith { resolve(it) })
        // Both an unknown type and a null type throw a RuntimeException.
        assertThrows(RuntimeException::class.java) { resolve("crypto") }
        assertThrows(RuntimeException::class.java) { resolve(null) }
    }

    @Test
    fun nothingToPayOrCreditsCoveringItSkipTheMethod() {
        // A free order is settled as free even with credits on it; credits that cover the amount settle it.
        assertEquals("zero", resolve("card", amount = "0", credits = "50"))
        // A null amount counts as nothing to pay, even for an unknown type, so the zero check runs
        // before the type lookup.
        assertEquals("zero", resolve("crypto", amount = null))
        assertEquals("credited", resolve("card", amount = "120", credits = "120"))
        // Credits of 150 cover 99.5. At 290, credits of 120 fall short of 120.5, so the type
        // decides.
        assertEquals("credited", resolve("crypto", amount = "99.5", credits = "150"))
        assertEquals("card", resolve("card", amount = "120.5", credits = "120"))
    }
}
