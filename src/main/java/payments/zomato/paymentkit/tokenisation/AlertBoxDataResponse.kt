/*
 * Gson model of an alert answer: status, message and an optional popup under "popup_object". All
 * three are nullable, since Gson leaves keys that are absent from the JSON as null.
 */
package payments.zomato.paymentkit.tokenisation

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import payments.zomato.paymentkit.models.Response.Popup as PopUp

data class AlertBoxDataResponse(
        @Expose
        @SerializedName("status")
        val status: String?,
        @Expose
        @SerializedName("message")
        val message: String?,
        @Expose
        @SerializedName("popup_object")
        val popUp: PopUp?
): Serializable
