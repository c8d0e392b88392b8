package payments.zomato.paymentkit.cards.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A card as the add-card screen returns it (the "card" extra of its result). It carries the same JSON names
 * as [payments.zomato.paymentkit.cards.ZCard], into which CardConverter.toZCard turns it.
 */
data class ZomatoCard(
    @Expose
    @SerializedName("card_id")
    val cardId: Long = 0L,
    @Expose
    @SerializedName("card_name")
    val cardName: String? = null,
    @Expose
    @SerializedName("last_four_digits")
    val lastFourDigits: String? = null,
    @Expose
    @SerializedName("first_six_digits")
    val firstSixDigits: String? = null,
    @Expose
    @SerializedName("card_token")
    val cardToken: String? = null,
    @Expose
    @SerializedName("img_url")
    val imageUrl: String? = null,
    @Expose
    @SerializedName("subtitle")
    val subtitle: String? = null,
    @Expose
    @SerializedName("description")
    val description: String? = null,
    @Expose
    @SerializedName("status")
    val status: Int = 0
) : Serializable
