package com.library.zomato.ordering.db

import com.library.zomato.ordering.utils.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * The locations saved per Wi-Fi network (SSIDLocationTable), for screens that cannot suspend.
 * [dao] is set by whoever opens the database that holds the table; until then nothing is found.
 */
object SSIDLocationWrapper {

    @Volatile
    var dao: SSIDLocationDao? = null

    /**
     * Blocks the calling thread until the IO query returns: the location saved for [ssid], or null
     * when none is saved or the table is not open.
     */
    @JvmStatic
    fun findLocationForSsid(ssid: String?): SSIDLocationEntity.LocationData? {
        val ssidDao = dao ?: return null
        return try {
            runBlocking {
                withContext(Dispatchers.IO) { ssidDao.getBySsid(ssid)?.locationData }
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
            null
        }
    }
}
