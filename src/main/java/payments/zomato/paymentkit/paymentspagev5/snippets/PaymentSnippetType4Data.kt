package payments.zomato.paymentkit.paymentspagev5.snippets

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A payment row (all fields of PaymentSnippetType1Data) that expands into a list of payment rows
 * of its own; each of [items] is clicked on its own.
 */
data class PaymentSnippetType4Data(
    @SerializedName("items")
    @Expose
    val items: List<PaymentSnippetType1Data>? = null
) : PaymentSnippetType1Data()
