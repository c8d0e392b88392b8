package payments.zomato.paymentkit.cards.utils

import payments.zomato.paymentkit.cards.ZCard

/** Card lists turned into the comma separated values that payment events carry. */
object CardUtils {

    /** The ids of [cards], in order, e.g. "12,15". Missing cards are skipped. */
    @JvmStatic
    fun cardIds(cards: List<ZCard?>?): String =
        cards.orEmpty().filterNotNull().joinToString(",") { it.cardId.toString() }

    /** The names of [cards] (network and bank), in the order of [cardIds]. */
    @JvmStatic
    fun cardTypes(cards: List<ZCard?>?): String =
        cards.orEmpty().filterNotNull().joinToString(",") { it.cardName.orEmpty() }

    @JvmStatic
    fun getCardIdsForTracking(cards: List<ZCard?>?): String = cardIds(cards)

    /** Name and last four digits of each card, e.g. "HDFC Visa 1234". */
    @JvmStatic
    fun getCardDetailsForTracking(cards: List<ZCard?>?): String =
        cards.orEmpty().filterNotNull().joinToString(",") {
            listOfNotNull(it.cardName, it.lastFourDigits).joinToString(" ")
        }
}
