package com.zomato.ui.android.overlay.data

import androidx.room.Dao
import androidx.room.Query

/** Access to the stored active orders. */
@Dao
interface ActiveOrderDao {
    /** Forgets every stored order (on logout). */
    @Query("DELETE FROM active_order")
    fun deleteAll()
}
