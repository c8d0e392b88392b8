package com.library.zomato.ordering.utils

/** Helpers for the payload extras that chat and ticket screens receive. */
object PayloadUtils {

    /** The String-to-String entries of [map]; never null, empty for a null map. */
    @JvmStatic
    fun getStringMap(map: HashMap<*, *>?): HashMap<String, String> = OrderingUtils2.filterStringEntries(map)

    /** [value] as JSON, or null when it is null or cannot be written. */
    @JvmStatic
    fun toJson(value: Any?): String? = OrderingUtils2.toJson(value)
}
