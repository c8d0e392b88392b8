package payments.zomato.upibind.flows.manage.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The UPI server's reply to a vpa check (a typed or scanned vpa): what the app does next. */
data class ValidateVPAResponse(
    @Expose @SerializedName("response") val response: ResponseActionResponse? = null
) : Serializable
