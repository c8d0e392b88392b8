package payments.zomato.paymentkit.models.initializesdk

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The country the payments SDK was set up for ("country_data" of the init call): its [countryId]
 * and dialling [countryCode], which the phone number fields of the payment sheets show.
 */
class CountryData @JvmOverloads constructor(
    @Expose @SerializedName("country_id") val countryId: Int? = null,
    @Expose @SerializedName("country_code") val countryCode: String? = null,
) : Serializable {

    /** A response that carries the user's [countryData] (the payment methods call of the promo sheets). */
    open class Container @JvmOverloads constructor(
        @Expose @SerializedName("country_data") val countryData: CountryData? = null,
    ) : Serializable
}
