package payments.zomato.paymentkit.models.Response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The envelope of the make-payment call: the answer under "response". */
data class MakePayment(
    @Expose @SerializedName("response") val response: MakePaymentResponse? = null,
) : Serializable
