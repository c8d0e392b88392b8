package payments.zomato.paymentkit.tokenisation

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The top of the card tokenisation page: a [title], a [subtitle] and a background image
 * ([bgImageUrl]; without it the image is hidden).
 */
data class HeaderData(
    @Expose
    @SerializedName("title")
    val title: String? = null,
    @Expose
    @SerializedName("subtitle")
    val subtitle: String? = null,
    @Expose
    @SerializedName("bg_image")
    val bgImageUrl: String? = null
) : Serializable
