package payments.zomato.paymentkit.models.Response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import payments.zomato.paymentkit.models.WalletInvokeFlowData
import payments.zomato.paymentkit.nativeotp.utils.NativeOtpPageData
import payments.zomato.utility.datakitutils.response.PackageIntentData
import java.io.Serializable
import payments.zomato.paymentkit.upicollect.dto.model.PollingData

/**
 * The transaction a payment request started: [trackId] names it, [flowType] is the flow the
 * payment continues in, and [walletInvokeFlowData] is set when it continues in a wallet app.
 * [pageType] names the payments screen step that continues it ("page_redirection" for a bank or
 * provider page opened at [checkoutUrl] until it reaches [responseUrl], "page_intent_app" for a UPI
 * app opened with [packageIntentData], "page_direct_polling" for a status polled while
 * [pollingData] is shown, "page_native_otp" for the bank's OTP typed on the native OTP page, whose
 * bank and words come in [nativeOtpData]).
 */
data class MakePaymentTransaction(
    @Expose @SerializedName("track_id") val trackId: String? = null,
    @Expose @SerializedName("flow_type") val flowType: String? = null,
    @Expose @SerializedName("wallet_invoke_flow_data") val walletInvokeFlowData: WalletInvokeFlowData? = null,
    @Expose @SerializedName("page_type") val pageType: String? = null,
    @Expose @SerializedName("checkout_url") val checkoutUrl: String? = null,
    @Expose @SerializedName("response_url") val responseUrl: String? = null,
    @Expose @SerializedName("package_intent_data") val packageIntentData: PackageIntentData? = null,
    @Expose @SerializedName("polling_data") val pollingData: PollingData? = null,
    @Expose @SerializedName("native_otp_data") val nativeOtpData: NativeOtpPageData? = null,
) : Serializable
