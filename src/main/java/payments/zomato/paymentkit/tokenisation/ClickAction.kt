package payments.zomato.paymentkit.tokenisation

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * What a button of the card tokenisation opt-in sheet does: its [type] ("close" closes the page) and, for the
 * "secure my card" button, the card and payment it is about ([cardTokenisationData]).
 */
data class ClickAction(
    @Expose
    @SerializedName("type")
    val type: String? = null,
    @Expose
    @SerializedName("card_tokenisation_data")
    val cardTokenisationData: CardTokenisationData? = null
) : Serializable

/** The card ([cardId]) to tokenise and the payment ([trackId]) it was used in; both go with the opt-in request. */
data class CardTokenisationData(
    @Expose
    @SerializedName("track_id")
    val trackId: String? = null,
    @Expose
    @SerializedName("card_id")
    val cardId: String? = null
) : Serializable
