package payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption

import payments.zomato.paymentkit.cards.TokenisationInfoData
import java.io.Serializable

/**
 * More about a payment option row: whether it is shown on the card tokenisation page, and the card's
 * tokenisation state there (a tap acts only when it has an action).
 */
data class ExtraData(
    val isTokenisationFlow: Boolean = false,
    val tokenisationInfoData: TokenisationInfoData? = null
) : Serializable
