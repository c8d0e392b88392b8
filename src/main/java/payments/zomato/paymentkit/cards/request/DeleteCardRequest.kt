package payments.zomato.paymentkit.cards.request

import java.io.Serializable

/** A saved card to delete; its id is sent as the "card_id" form field. */
data class DeleteCardRequest(val cardId: Int) : Serializable
