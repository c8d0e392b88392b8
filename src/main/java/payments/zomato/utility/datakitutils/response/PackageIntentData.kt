package payments.zomato.utility.datakitutils.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * An app-to-app payment: the payment [uri] (a upi:// link) to open, optionally pinned to the app of
 * [packageName], with [payload] passed along as the "data" extra. When [isPaymentThroughSdk] is set
 * the payment goes through that app's SDK instead of a plain intent. The result comes back to the
 * opener under [requestCode].
 */
data class PackageIntentData(
    @SerializedName("uri")
    @Expose
    val uri: String? = null,

    @SerializedName("package_name")
    @Expose
    val packageName: String? = null,

    @SerializedName("payload")
    @Expose
    val payload: String? = null,

    @SerializedName("is_payment_through_sdk")
    @Expose
    val isPaymentThroughSdk: Boolean = false,

    @SerializedName("request_code")
    @Expose
    val requestCode: Int = 0
) : Serializable
