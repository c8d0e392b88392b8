/*
 * Gson model of a button's title, action, hex color and suffix icon, each defaulting to null; it
 * is a different type from the atomiclib ButtonData that the retry view model uses.
 */
package payments.zomato.paymentkit.tokenisation

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ButtonData(@Expose @SerializedName("title") val title: String? = null,
                              @Expose @SerializedName("action") val action: String? = null,
                              @Expose @SerializedName("color_hex") val color: String? = null,
                              @Expose @SerializedName("suffix_icon") val icon: String? = null) : Serializable {
}
