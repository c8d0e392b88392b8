package com.application.zomato.app

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/** The SQLite store behind [ResponseCache]: one RESPONSECACHE row per url. */
class ResponseCacheDatabase(context: Context) :
    SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS $TABLE ($COL_URL TEXT PRIMARY KEY, $COL_TYPE TEXT, " +
                "$COL_TIME_LIVE INTEGER, $COL_TIMESTAMP INTEGER, $COL_ZOMATO_ID INTEGER, $COL_OBJECT BLOB)"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Cached responses can always be fetched again, so an upgrade starts from an empty table.
        db.execSQL("DROP TABLE IF EXISTS $TABLE")
        onCreate(db)
    }

    /** The row stored for [url], or null when there is none or the table cannot be read. */
    @Synchronized
    fun getEntry(url: String?): CacheEntry? {
        if (url == null) return null
        return try {
            readableDatabase.query(
                TABLE,
                arrayOf(COL_URL, COL_TYPE, COL_TIME_LIVE, COL_TIMESTAMP, COL_ZOMATO_ID, COL_OBJECT),
                "$COL_URL=?", arrayOf(url), null, null, null
            ).use { cursor ->
                if (cursor.moveToFirst()) {
                    CacheEntry(
                        cursor.getString(0), cursor.getString(1), cursor.getLong(2), cursor.getLong(3),
                        cursor.getLong(4), cursor.getBlob(5)
                    )
                } else {
                    null
                }
            }
        } catch (e: Exception) {
            null
        }
    }

    @Synchronized
    fun insert(entry: CacheEntry): Long =
        writableDatabase.insertWithOnConflict(TABLE, null, values(entry), SQLiteDatabase.CONFLICT_REPLACE)

    @Synchronized
    fun update(entry: CacheEntry): Int =
        writableDatabase.update(TABLE, values(entry), "$COL_URL=?", arrayOf(entry.url))

    @Synchronized
    fun deleteEntry(url: String?): Int =
        if (url == null) 0 else writableDatabase.delete(TABLE, "$COL_URL=?", arrayOf(url))

    private fun values(entry: CacheEntry) = ContentValues().apply {
        put(COL_URL, entry.url)
        put(COL_TYPE, entry.type)
        put(COL_TIME_LIVE, entry.timeLive)
        put(COL_TIMESTAMP, entry.timestamp)
        put(COL_ZOMATO_ID, entry.zomatoId)
        put(COL_OBJECT, entry.data)
    }

    companion object {
        const val DATABASE_NAME = "RESPONSECACHE"
        const val DATABASE_VERSION = 1
        const val TABLE = "RESPONSECACHE"
        const val COL_URL = "Url"
        const val COL_TYPE = "Type"
        const val COL_TIME_LIVE = "TimeLive"
        const val COL_TIMESTAMP = "Timestamp"
        const val COL_ZOMATO_ID = "ZomatoID"
        const val COL_OBJECT = "Object"
    }
}
