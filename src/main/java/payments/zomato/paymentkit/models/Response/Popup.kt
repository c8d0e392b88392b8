package payments.zomato.paymentkit.models.Response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import java.io.Serializable

/** A message the payments server asks to show in an alert box: an icon, the message and a line under it. */
data class Popup(
    @Expose @SerializedName("icon") val iconData: IconData? = null,
    @Expose @SerializedName("message") val message: String? = null,
    @Expose @SerializedName("subtitle") val subtitle: String? = null
) : Serializable
