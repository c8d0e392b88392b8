/*
 * Room database for active-order data, exposing its DAO, a volatile shared instance slot and the
 * database name.
 */
package com.zomato.ui.android.overlay.data

import androidx.room.RoomDatabase

abstract class ActiveOrderDB : RoomDatabase() {

    abstract val activeOrderDao: ActiveOrderDao

    companion object {

        @Volatile
        var instance: ActiveOrderDB? = null

        var DB_NAME = "active_order"

    }
}
