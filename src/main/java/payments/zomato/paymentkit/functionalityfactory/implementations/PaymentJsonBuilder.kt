/*
 * Builds the payment information as a JSON string. It resolves a map of fields through
 * AppContextPaymentMethodResolver and merges optional caller-supplied data on top. Values that
 * parse as a JSON object or array are nested as such, and every other value is stored as a plain
 * string.
 */
package payments.zomato.paymentkit.functionalityfactory.implementations

import android.content.Context
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.functionalityfactory.helpers.AppContextPaymentMethodResolver
import payments.zomato.paymentkit.functionalityfactory.interfaces.PaymentInformationHandler
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest

class PaymentJsonBuilder : PaymentInformationHandler {
    override fun getPaymentInformation(
        context: Context,
        paymentRequest: PaymentRequest,
        paymentInstrument: PaymentInstrument,
        paymentRequestData: HashMap<String, String>?,
    ): String {
        val data =
            AppContextPaymentMethodResolver(
                context,
                paymentRequest,
                paymentInstrument,
            ).resolve()

        val finalRequest = JSONObject()

        // The non-null assertion and the cast throw if the resolver returns null or something
        // other than a string map.
        putJsonEntries(finalRequest, data!! as HashMap<String, String>)

        // Written second, so when a caller key matches a resolved key, JSONObject.put overwrites
        // the resolved value.
        if (paymentRequestData != null) {
            putJsonEntries(
                finalRequest,
                paymentRequestData,
            )
        }

        return finalRequest.toString()
    }

    fun putJsonEntries(
        finalRequest: JSONObject,
        data: java.util.HashMap<String, String>,
    ) {
        for (entry in data.entries) {
            val key = entry.key
            val value = entry.value

            // For example, {"a":1} becomes a nested object, [1,2] becomes a nested array, and abc
            // stays a string.
            if (isValidJson(value)) {
                val json: Any =
                    try {
                        JSONObject(value)
                    } catch (e: JSONException) {
                        JSONArray(value)
                    }
                finalRequest.put(
                    key,
                    json,
                )
            } else {
                finalRequest.put(
                    key,
                    value,
                )
            }
        }
    }

    /**
     * Each JSON-looking value is parsed twice, once here and again in putJsonEntries.
     */
    private fun isValidJson(value: String): Boolean =
        try {
            JSONObject(value)
            true
        } catch (e1: JSONException) {
            try {
                JSONArray(value)
                true
            } catch (e2: JSONException) {
                false
            }
        }
}
