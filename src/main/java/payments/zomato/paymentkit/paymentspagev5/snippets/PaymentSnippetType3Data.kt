package payments.zomato.paymentkit.paymentspagev5.snippets

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A payment row (all fields of PaymentSnippetType1Data) that expands into a part with a left and a
 * right button.
 */
data class PaymentSnippetType3Data(
    @SerializedName("expanded_container")
    @Expose
    val expandedContainerData: PaymentSnippetType3ExpandedContainerData? = null
) : PaymentSnippetType1Data()
