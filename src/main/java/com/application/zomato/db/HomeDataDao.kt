/*
 * Declares the one operation on the home feed cache: deleting every row.
 */
package com.application.zomato.db

import androidx.room.Dao
import androidx.room.Query

@Dao
interface HomeDataDao {

    @Query("DELETE FROM HomeDataTable")
    fun deleteAll()
}
