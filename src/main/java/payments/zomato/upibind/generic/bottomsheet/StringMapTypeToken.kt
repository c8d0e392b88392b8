/*
 * Captures the Map<String, String> type so Gson can deserialize JSON objects into string maps.
 */
package payments.zomato.upibind.generic.bottomsheet

import com.google.gson.reflect.TypeToken

class StringMapTypeToken : TypeToken<Map<String, String>>()
