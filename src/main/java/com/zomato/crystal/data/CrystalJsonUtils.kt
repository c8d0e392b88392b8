package com.zomato.crystal.data

/** Reads the JSON the tracking page's actions carry. */
object CrystalJsonUtils {

    /** [json] parsed as [clazz]; null when it is empty or not valid JSON. */
    @JvmStatic
    fun <T> fromJson(clazz: Class<T>, json: String?): T? = ZomatoCrystalUtils.getNetworkService(clazz, json)
}
