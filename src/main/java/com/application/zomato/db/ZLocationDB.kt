package com.application.zomato.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

/** The locations the user picked recently; Room builds it as ZLocationDB_Impl. */
@Database(entities = [ZRecentLocationEntity::class], version = 1, exportSchema = false)
abstract class ZLocationDB : RoomDatabase() {

    abstract fun locationDao(): ZLocationDAO

    companion object {
        private const val DB_NAME = "z_location_db"

        @Volatile
        private var instance: ZLocationDB? = null

        /** Logout clears the table from the calling thread, so main-thread queries are allowed. */
        @JvmStatic
        fun getInstance(context: Context): ZLocationDB {
            return instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(context.applicationContext, ZLocationDB::class.java, DB_NAME)
                    .allowMainThreadQueries()
                    .build()
                    .also { instance = it }
            }
        }
    }
}
