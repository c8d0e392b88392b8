/*
 * Room DAO for SSIDLocationTable rows keyed by ssid, with suspend reads, a bulk delete and an
 * insert. SSIDLocationDaoImpl implements it by hand.
 */
package com.library.zomato.ordering.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface SSIDLocationDao {

    @Query("SELECT * FROM SSIDLocationTable")
    suspend fun getAll(): List<SSIDLocationEntity>

    @Query("Select * From SSIDLocationTable WHERE ssid = :ssid")
    suspend fun getBySsid(ssid: String?): SSIDLocationEntity?

    @Delete
    suspend fun delete(entities: List<SSIDLocationEntity>)

    /**
     * REPLACE overwrites the conflicting row instead of failing the insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: SSIDLocationEntity): Void?
}
