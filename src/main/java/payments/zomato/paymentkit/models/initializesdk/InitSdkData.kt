package payments.zomato.paymentkit.models.initializesdk

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * What the payments SDK's setup answer says about forwarding a promo to another payment method:
 * the [forwardState] of the promo sheet and the [forwardText] it shows.
 */
class InitSdkData @JvmOverloads constructor(
    @Expose @SerializedName("forward_state") val forwardState: String? = null,
    @Expose @SerializedName("forward_text") val forwardText: String? = null,
) : Serializable {

    /**
     * The payment methods call's answer of the promo sheets: the user's country (see
     * [CountryData.Container]) and the SDK data ([sdkData]).
     */
    class Container @JvmOverloads constructor(
        countryData: CountryData? = null,
        @Expose @SerializedName("sdk_data") val sdkData: InitSdkData? = null,
    ) : CountryData.Container(countryData)
}
