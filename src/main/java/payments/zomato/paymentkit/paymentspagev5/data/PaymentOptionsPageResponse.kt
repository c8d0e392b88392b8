/*
 * Holds the payment options page body: an optional navigation header, the "results" list of
 * PaymentsSnippetResponseData, and the fields it inherits from BaseTrackingData.
 */
package payments.zomato.paymentkit.paymentspagev5.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import payments.zomato.paymentkit.deserializer.PaymentsSnippetResponseData

data class PaymentOptionsPageResponse(
    @Expose
    @SerializedName("navigation_header")
    val navigationHeaderData: PaymentsNavigationHeaderData? = null,
    @Expose
    @SerializedName("results")
    val items: List<PaymentsSnippetResponseData>? = null
) : BaseTrackingData()
