package payments.zomato.paymentkit.cards.editcard.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A saved card to rename: the card, its last four digits and its current name, sent to the rename screen. */
data class EditCardRequest(
    @Expose @SerializedName("card_id") val cardId: Long,
    @Expose @SerializedName("last_four_digits") val lastFourDigits: String?,
    @Expose @SerializedName("card_name") val cardName: String?
) : Serializable
