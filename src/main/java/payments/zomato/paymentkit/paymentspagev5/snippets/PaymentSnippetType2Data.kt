/*
 * Extends PaymentSnippetType1Data with an optional expanded container, which Gson reads from the
 * "expanded_container" key.
 */
package payments.zomato.paymentkit.paymentspagev5.snippets

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PaymentSnippetType2Data(
    @SerializedName("expanded_container")
    @Expose
    val expandedContainerData: PaymentSnippetType2ExpandedContainerData? = null
) : PaymentSnippetType1Data()
