package payments.npci.data.response

import java.io.Serializable

/**
 * The server's reply to verifying a UPI payment before the PIN is asked for; callers only pass it along.
 */
class VerifyPaymentResponse : Serializable
