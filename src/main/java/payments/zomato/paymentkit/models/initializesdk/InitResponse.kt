/*
 * Holds the Gson-parsed reply of the SDK initialisation call: a status, country data, a Google Pay
 * configuration kept as a raw JSON string, the low SRT config, a Firestore time-to-live in days
 * and a flag for the V5 payments page.
 */
package payments.zomato.paymentkit.models.initializesdk

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every field is nullable, so callers must handle any key the server leaves out.
 */
data class InitResponse(

    @SerializedName("status")
    @Expose
    val status: String?,

    @SerializedName("country_data")
    @Expose
    val countryData: CountryData?,

    @SerializedName("gpay_sdk_config_json")
    @Expose
    val gpaySdkConfigurationString: String?,

    @SerializedName("low_srt_config")
    @Expose
    val lowSrtConfig: LowSrtConfig?,

    @SerializedName("firestore_ttl")
    @Expose
    val firestoreTtlInDays: Int?,

    @SerializedName("payment_method_v5_enable")
    @Expose
    val enablePaymentsPageV5: Boolean?

) : Serializable
