package payments.zomato.commons.paymentkitutils

import java.io.Serializable

/**
 * The payment method the user picked, in the shape every payment method factory builds it:
 * what to show, which method type/id to pay with, and the method model itself as [defaultObject].
 */
data class PaymentInstrument(
    val displayText: String?,
    val imageURL: String?,
    val paymentMethodType: String?,
    val paymentMethodId: String?,
    val subtitle: String?,
    val subtitleColor: String?,
    val description: String?,
    val descriptionColor: String?,
    val status: String?,
    val defaultObject: Serializable?,
    val paymentMethodTypeForPromo: String?,
    val paymentMethodName: String?,
    val cartCheckoutText: String? = null,
    val rightSubtitle: String? = null,
    val rightSubtitleColor: String? = null
) : Serializable
