/*
 * Implements SSIDLocationDao directly on a RoomDatabase. Each entity is stored as an ssid column
 * plus a location column holding locationData serialized to JSON with Gson. Writes go through
 * CoroutinesRoom.execute inside an explicit transaction, so a batch delete either completes fully
 * or rolls back. Reads bind their arguments and run the cursor work in a Callable. They rebuild
 * entities by parsing the JSON back, and a row whose JSON fails to parse still yields an entity
 * with null location data. Every acquired statement and cursor is closed or released in a finally
 * block.
 */
package com.library.zomato.ordering.db

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.db.SupportSQLiteStatement
import com.google.android.play.core.assetpacks.h1
import java.util.concurrent.Callable

class SSIDLocationDaoImpl(
    val database: RoomDatabase
) : SSIDLocationDao {
    /**
     * Shared by the insert adapter and both readers, so JSON is written and read with the same
     * Gson configuration.
     */
    private val gsonHolder = GsonHolder()
    /**
     * Binds each entity into the INSERT OR REPLACE statement below: placeholder 1 takes the ssid
     * and placeholder 2 the JSON location.
     */
    private val __insertionAdapterOfSSIDLocationEntity: EntityInsertionAdapter<SSIDLocationEntity> =
        object : EntityInsertionAdapter<SSIDLocationEntity>(database) {
            override fun createQuery(): String {
                return "INSERT OR REPLACE INTO `SSIDLocationTable` (`ssid`,`ZomatoLocation`) VALUES (?,?)"
            }

            override fun bind(statement: SupportSQLiteStatement, entity: SSIDLocationEntity) {
                if (entity.ssid == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindString(1, entity.ssid)
                }
                // Gson writes a null locationData as the text null, so column 2 is never SQL NULL
                // here, and reading it back parses to null.
                val loctionVal = gsonHolder.gson.toJson(entity.locationData)
                statement.bindString(2, loctionVal)
            }

        }
    /**
     * Binds only the ssid, so deletion matches rows by ssid alone.
     */
    private val __deletionAdapterOfSSIDLocationEntity =
        SSIDLocationDeletionAdapter(database)

    override suspend fun delete(entities: List<SSIDLocationEntity>) {
        // The true argument marks the call as a write. The explicit begin and end below wrap every
        // delete in one transaction, so a failure midway undoes the earlier deletes.
        return CoroutinesRoom.execute(database, true, Callable {
            database.beginTransaction()
            return@Callable try {
                // One statement is reused: bound and executed once per entity
                val statement = __deletionAdapterOfSSIDLocationEntity.acquire()
                try {
                    for (entity in entities) {
                        __deletionAdapterOfSSIDLocationEntity.bind(statement, entity)
                        statement.executeUpdateDelete()
                    }
                } finally {
                    __deletionAdapterOfSSIDLocationEntity.release(statement)
                }
                // Reached only if every delete succeeded; endTransaction without this call
                // discards them all. An empty list commits nothing.
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        })
    }

    override suspend fun insert(entity: SSIDLocationEntity): Void? {
        // Same transaction pattern as delete; the Callable returns null to satisfy the Void?
        // result type.
        return CoroutinesRoom.execute(database, true, Callable<Void?> {
            database.beginTransaction()
            return@Callable try {
                __insertionAdapterOfSSIDLocationEntity.insert(entity)
                database.setTransactionSuccessful()
                null
            } finally {
                database.endTransaction()
            }
        })
    }

    override suspend fun getAll(): List<SSIDLocationEntity> {
        // The 0 is the number of bind arguments. The query is released in the finally block, after
        // the cursor closes.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM SSIDLocationTable", 0)
        val cancellationSignal = CancellationSignal()
        return CoroutinesRoom.execute(
            database, false, cancellationSignal, Callable<List<SSIDLocationEntity>> {
                val _cursor = database.query(_statement)
                try {
                    // Column positions are looked up by name once, so the SELECT * column order
                    // does not matter; a missing column throws.
                    val _cursorIndexOfSsid: Int = getColumnIndexOrThrow(_cursor, "ssid")
                    val _cursorIndexOfLocation: Int = getColumnIndexOrThrow(_cursor, "ZomatoLocation")
                    // Presized to the row count; an empty table yields an empty list.
                    val _result: MutableList<SSIDLocationEntity> = ArrayList(_cursor.count)
                    while (_cursor.moveToNext()) {
                        val _item: SSIDLocationEntity
                        var _tmpSsid: String? = null
                        if (!_cursor.isNull(_cursorIndexOfSsid)) {
                            _tmpSsid = _cursor.getString(_cursorIndexOfSsid)
                        }
                        var _tmpLocation: SSIDLocationEntity.LocationData? = null
                        val _tmp: String? = if (_cursor.isNull(_cursorIndexOfLocation)) {
                            null
                        } else {
                            _cursor.getString(_cursorIndexOfLocation)
                        }
                        try {
                            // A null column leaves the location null. Malformed JSON is caught
                            // below, and the entity is kept with a null location, so one bad row
                            // does not fail the whole read.
                            _tmpLocation = _tmp?.let { gsonHolder.gson.fromJson(it, SSIDLocationEntity.LocationData::class.java) }
                        } catch (e: Exception) {
                            // The exception goes to h1.a0, and _tmpLocation stays null.
                            h1.a0(e)
                        }
                        _item = SSIDLocationEntity(_tmpSsid, _tmpLocation)
                        _result.add(_item)
                    }
                    _result
                } finally {
                    _cursor.close()
                    _statement.release()
                }
            }
        )
    }

    override suspend fun getBySsid(ssid: String?): SSIDLocationEntity? {
        // One bind argument, at index 1 (bind indexes start at 1).
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("Select * From SSIDLocationTable WHERE ssid = ?", 1)
        var _argIndex = 1
        // A null ssid binds SQL NULL. Because ssid = NULL is never true in SQL, the query then
        // matches no row and the method returns null.
        if (ssid == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, ssid)
        }
        val cancellationSignal = CancellationSignal()
        return CoroutinesRoom.execute(
            database, false, cancellationSignal, Callable<SSIDLocationEntity?> {
                val _cursor = database.query(_statement)
                try {
                    val _cursorIndexOfSsid: Int = getColumnIndexOrThrow(_cursor, "ssid")
                    val _cursorIndexOfLocation: Int = getColumnIndexOrThrow(_cursor, "ZomatoLocation")
                    // Only the first matching row is read; when no row matches, the result is
                    // null.
                    val _result: SSIDLocationEntity? = if (_cursor.moveToFirst()) {
                        val _tmpSsid: String?
                        _tmpSsid = if (_cursor.isNull(_cursorIndexOfSsid)) {
                            null
                        } else {
                            _cursor.getString(_cursorIndexOfSsid)
                        }
                        var _tmpLocation: SSIDLocationEntity.LocationData? = null
                        val _tmp: String? = if (_cursor.isNull(_cursorIndexOfLocation)) {
                            null
                        } else {
                            _cursor.getString(_cursorIndexOfLocation)
                        }
                        try {
                            // Same lenient parsing as getAll: bad JSON leaves the location null
                            // but still returns the entity.
                            _tmpLocation = _tmp?.let { gsonHolder.gson.fromJson(it, SSIDLocationEntity.LocationData::class.java) }
                        } catch (e: Exception) {
                            h1.a0(e)
                        }
                        SSIDLocationEntity(_tmpSsid, _tmpLocation)
                    } else {
                        null
                    }
                    _result
                } finally {
                    _cursor.close()
                    _statement.release()
                }
            }
        )
    }
}
