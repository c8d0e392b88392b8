package payments.npci.data.request

import java.io.Serializable

/**
 * The server's reply to completing a UPI payment with the user's credentials; callers only pass it along.
 */
class CompletePaymentResponse : Serializable
