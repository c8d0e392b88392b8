package com.library.zomato.jumbo2

/** Serializes tracking-table rows for sending (as JSON; see [JumboSerializer]). */
object TableSerializer {
    @JvmStatic
    fun serialize(table: Any?): String = JumboSerializer.serialize(table)
}
