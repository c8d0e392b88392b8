package com.library.zomato.ordering.utils

import com.google.gson.Gson

/** JSON helpers of the ordering screens. */
object JsonUtils {
    private val gson = Gson()

    /** [data] as JSON (its exposed fields as Gson writes them); null gives "null". */
    @JvmStatic
    fun toJson(data: Any?): String = gson.toJson(data)
}
