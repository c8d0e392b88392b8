/*
 * Reads a user's queued uploads and adds or rewrites single rows; @Update finds its row by the ID
 * key.
 */
package com.application.zomato.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface UploadDao {

    @Query("SELECT * FROM UPLOADS WHERE UserID = :userId")
    fun getEntries(userId: Int): List<UploadEntity>

    /** Returns the new row's id. */
    @Insert
    fun insert(entry: UploadEntity): Long

    @Update
    fun update(entry: UploadEntity)
}
