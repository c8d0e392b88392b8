package com.library.zomato.jumbo2

import com.google.gson.Gson

/** Writes tracking rows and metrics as JSON for the tracking queue. */
object JumboSerializer {
    private val gson = Gson()

    @JvmStatic
    fun serialize(obj: Any?): String = gson.toJson(obj)
}
