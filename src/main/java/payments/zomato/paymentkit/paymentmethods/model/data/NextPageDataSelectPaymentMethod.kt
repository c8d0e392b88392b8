package payments.zomato.paymentkit.paymentmethods.model.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import payments.zomato.paymentkit.basePaymentHelper.GenericPaymentSdkData
import java.io.Serializable

/**
 * The action of a "pay online" button on an order page: it opens the payment method picker for an order
 * already placed. It names the restaurant, the amount due (and how it is shown) and the payment data the
 * picker starts with. The order (tab) id is stamped on it by the page before it is dispatched.
 */
class NextPageDataSelectPaymentMethod(
    @SerializedName("res_id")
    @Expose
    val resId: String? = null,
    @SerializedName("amount")
    @Expose
    val amount: Double? = null,
    @SerializedName("display_amount")
    @Expose
    val displayAmount: String? = null,
    @SerializedName("source")
    @Expose
    val source: Source? = null,
    @SerializedName("payments_data")
    @Expose
    val paymentsData: GenericPaymentSdkData? = null,
    @SerializedName("tab_id")
    @Expose
    private var orderTabId: String? = null
) : ActionData {

    /** The order this payment is for. */
    val tabId: String?
        get() = orderTabId

    fun setTabId(tabId: String?) {
        orderTabId = tabId
    }

    /** Where the payment was started from; [value] is the name sent on with the payment. */
    class Source(
        @SerializedName("value")
        @Expose
        val value: String? = null
    ) : Serializable
}
