package payments.zomato.paymentkit.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A warning shown above the payment options (for instance that a method is down): its text, an icon, and
 * their colours as colour texts.
 */
data class WarningBanner(
    @Expose @SerializedName("body") val body: String? = null,
    @Expose @SerializedName("bg_color") val backgroundColor: String? = null,
    @Expose @SerializedName("text_color") val textColor: String? = null,
    @Expose @SerializedName("icon_code") val iconCode: String? = null,
    @Expose @SerializedName("icon_color") val iconColor: String? = null
) : Serializable
