package com.zomato.commons.helpers

import com.google.gson.Gson

/** Writes objects as JSON. */
object JsonHelper {
    private val gson = Gson()

    /** The JSON of [value] ("null" for null). */
    @JvmStatic
    fun toJson(value: Any?): String = gson.toJson(value)
}
