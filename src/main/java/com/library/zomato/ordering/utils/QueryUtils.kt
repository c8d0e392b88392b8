package com.library.zomato.ordering.utils

import android.net.Uri

/** Helpers for deeplink query strings. */
object QueryUtils {

    /**
     * Splits a raw query ("a=1&b=x%20y") into its decoded parameters; a parameter without "=" maps
     * to "", and a repeated name keeps its last value.
     */
    @JvmStatic
    fun getQueryMap(query: String): Map<String, String?> {
        val map = LinkedHashMap<String, String?>()
        query.split("&").forEach { part ->
            if (part.isEmpty()) return@forEach
            val index = part.indexOf('=')
            val name = Uri.decode(if (index >= 0) part.substring(0, index) else part)
            val value = if (index >= 0) Uri.decode(part.substring(index + 1)) else ""
            map[name] = value
        }
        return map
    }
}
