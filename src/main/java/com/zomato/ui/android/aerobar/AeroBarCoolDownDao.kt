package com.zomato.ui.android.aerobar

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/** The stored aerobar cooldowns: all of them, and one written over the row of its aerobar. */
@Dao
interface AeroBarCoolDownDao {
    @Query("SELECT * FROM " + AeroBarCoolDownEntity.TABLE_NAME)
    suspend fun getAll(): List<AeroBarCoolDownEntity?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: AeroBarCoolDownEntity)
}
