/*
 * Declares the one operation on recent locations: deleting every row.
 */
package com.application.zomato.db

import androidx.room.Dao
import androidx.room.Query

@Dao
interface ZLocationDAO {

    @Query("DELETE FROM Z_RECENT_LOCATIONS")
    fun deleteAll()
}
