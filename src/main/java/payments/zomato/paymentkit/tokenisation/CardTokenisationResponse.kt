package payments.zomato.paymentkit.tokenisation

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import payments.zomato.paymentkit.cards.ZCard
import payments.zomato.paymentkit.models.Response.Popup

/**
 * The card tokenisation page: the cards still to be verified ([cardsData]) under a [headerData] and an
 * [infoSnippetData] note. A [status] other than "success" is shown through [message] or [popup].
 */
data class CardTokenisationResponse(
    @Expose
    @SerializedName("status")
    val status: String? = null,
    @Expose
    @SerializedName("message")
    val message: String? = null,
    @Expose
    @SerializedName("popup")
    val popup: Popup? = null,
    @Expose
    @SerializedName("header_data")
    val headerData: HeaderData? = null,
    @Expose
    @SerializedName("info_snippet")
    val infoSnippetData: InfoSnippetData? = null,
    @Expose
    @SerializedName("cards_data")
    val cardsData: CardsData? = null
) : Serializable {

    /** The list of cards under its [title]. */
    data class CardsData(
        @Expose
        @SerializedName("title")
        val title: String? = null,
        @Expose
        @SerializedName("items")
        val items: List<CardItem>? = null
    ) : Serializable

    /** One row of the list; entries without a [card] are skipped. */
    data class CardItem(
        @Expose
        @SerializedName("card")
        val card: ZCard? = null
    ) : Serializable
}
