package payments.npci.data.response

import java.io.Serializable

/**
 * The server's reply to starting a UPI payment from the pay page; callers only pass it along.
 */
class MakePaymentResponse : Serializable
