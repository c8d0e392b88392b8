package payments.zomato.upibind.network

import com.zomato.commons.network.GsonFactory

/**
 * JSON helpers of the UPI flows: turn a JSON string (a credential block, a button's postback
 * params) into the given model class.
 */
object UpiNetworkClient {

    /** The JSON in [json] as a [clazz]; null for an empty string. Malformed JSON throws. */
    @JvmStatic
    fun <T> fromJson(clazz: Class<T>, json: String): T? = GsonFactory.getGson(null).fromJson(json, clazz)

    /** Same as [fromJson]; used for postback params. */
    @JvmStatic
    fun <T> parseJson(clazz: Class<T>, json: String): T? = fromJson(clazz, json)
}
