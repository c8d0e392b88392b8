package com.application.zomato.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

/** The home feed's cached cells; Room builds it as HomeDataDb_Impl. */
@Database(entities = [HomeDataEntity::class], version = 1, exportSchema = false)
abstract class HomeDataDb : RoomDatabase() {

    abstract fun homeDataDao(): HomeDataDao

    companion object {
        private const val DB_NAME = "home_data_db"

        @Volatile
        private var instance: HomeDataDb? = null

        /** Logout clears the table from the calling thread, so main-thread queries are allowed. */
        @JvmStatic
        fun getInstance(context: Context): HomeDataDb {
            return instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(context.applicationContext, HomeDataDb::class.java, DB_NAME)
                    .allowMainThreadQueries()
                    .build()
                    .also { instance = it }
            }
        }
    }
}
