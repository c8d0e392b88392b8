package com.zomato.ui.android.aerobar

import com.google.android.play.core.assetpacks.h1
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * In-memory cooldown cache keyed by aerobar id and backed by db.
 */
object AeroBarCacheHelper : CoroutineScope {

    /**
     * Work launched here runs off the main thread; failures go to exceptionHandler and are not
     * rethrown.
     */
    override val coroutineContext: CoroutineContext = EmptyCoroutineContext + Dispatchers.Default

    @JvmField
    val exceptionHandler = CoroutineExceptionHandler { _, exception ->
        h1.a0(exception)
    }

    @JvmField
    var coolDownCache: HashMap<String?, AeroBarCoolDownData>? = null

    @JvmField
    var db: AeroBarDB? = null

    /**
     * Rebuilds the cache from DB; entries already in memory are kept over DB rows. A null db adds
     * no rows, after which no DB load is attempted. Null rows are dropped; for duplicate ids the
     * last row wins.
     */
    private suspend fun populateCacheFromDB() {
        val coolDownDataList = (db?.coolDownDao()?.getAll() ?: emptyList()).map {
            it?.let {
                AeroBarCoolDownData(it.aeroBarId, it.startTime, it.endTime, it.count, it.maxCount, it.metadata)
            }
        }
        val cache = HashMap<String?, AeroBarCoolDownData>()
        for (data in coolDownDataList) {
            if (data != null) {
                cache[data.aeroBarId] = data
            }
        }
        synchronized(this) {
            coolDownCache?.let { cache.putAll(it) }
            coolDownCache = cache
        }
    }

    fun getCoolDownData(aeroBarId: String): AeroBarCoolDownData? {
        if (coolDownCache == null) {
            // On the first call the calling thread blocks until the IO read finishes.
            runBlocking(exceptionHandler + Dispatchers.IO) {
                populateCacheFromDB()
            }
        }
        return coolDownCache?.get(aeroBarId)
    }

    fun populateCacheAsync() {
        launch(exceptionHandler + Dispatchers.IO) {
            populateCacheFromDB()
        }
    }

    /**
     * Memory is updated before the DB write, so reads see the new value at once. A cache created
     * empty here means getCoolDownData never loads from DB afterwards.
     */
    fun putCoolDownDataInDb(aeroBarCoolDownData: AeroBarCoolDownData) {
        synchronized(this) {
            if (coolDownCache == null) {
                coolDownCache = HashMap()
            }
            coolDownCache?.set(aeroBarCoolDownData.aeroBarId, aeroBarCoolDownData)
        }

        launch(exceptionHandler + Dispatchers.IO) {
            saveCoolDownData(aeroBarCoolDownData)
        }
    }

    /** Writes [data] over the stored row of its aerobar; without a db nothing is kept. */
    private suspend fun saveCoolDownData(data: AeroBarCoolDownData) {
        db?.coolDownDao()?.insert(AeroBarCoolDownEntity(data))
    }
}
