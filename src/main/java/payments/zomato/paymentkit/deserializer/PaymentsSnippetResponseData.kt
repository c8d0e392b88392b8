/*
 * Reads a snippet whose data sits under a key equal to its own type string, picks the data class
 * from that type, and lets Gson's context deserialize only that key's value. Through @JsonAdapter,
 * Gson uses the nested Deserializer wherever this class appears. A missing piece (non-object JSON,
 * an absent or non-primitive type, an unknown type, absent data or a null context) gives a snippet
 * with null data, keeping the type when it was read.
 */
package payments.zomato.paymentkit.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.JsonAdapter
import java.io.Serializable
import java.lang.reflect.Type
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType1Data
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType2Data
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType3Data
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType4Data

/**
 * One snippet of the payment options page ("results" of PaymentOptionsPageResponse): its [type] and
 * the snippet's data, read from the field named by the type (null for a type the app does not know).
 */
@JsonAdapter(PaymentsSnippetResponseData.Deserializer::class)
class PaymentsSnippetResponseData(
    val type: String? = null,
    val snippetData: Any? = null
) : Serializable {

    class Deserializer : JsonDeserializer<PaymentsSnippetResponseData> {
        override fun deserialize(
            json: JsonElement?,
            typeOfT: Type?,
            context: JsonDeserializationContext?
        ): PaymentsSnippetResponseData {
            val jsonObject = json?.takeIf { it.isJsonObject }?.asJsonObject
            val type = jsonObject?.get("type")?.takeIf { it.isJsonPrimitive }?.asString
            val dataClass: Class<*>? = when (type) {
                "payment_snippet_type_1" -> PaymentSnippetType1Data::class.java
                "payment_snippet_type_2" -> PaymentSnippetType2Data::class.java
                "payment_snippet_type_3" -> PaymentSnippetType3Data::class.java
                "payment_snippet_type_4" -> PaymentSnippetType4Data::class.java
                else -> null
            }
            // For example, {"type":"payment_snippet_type_2","payment_snippet_type_2":{...}} reads
            // the inner object as PaymentSnippetType2Data.
            val data = type?.let { jsonObject.get(it) }
            val snippetData: Any? = if (dataClass != null && data != null && context != null) {
                context.deserialize(data, dataClass)
            } else {
                null
            }
            return PaymentsSnippetResponseData(type, snippetData)
        }
    }
}
