package com.application.zomato.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

/** The queue of a user's pending uploads; Room builds it as UploadDB_Impl. */
@Database(entities = [UploadEntity::class], version = 3, exportSchema = false)
abstract class UploadDB : RoomDatabase() {

    abstract fun uploadDao(): UploadDao

    companion object {
        private const val DB_NAME = "upload_db"

        @Volatile
        private var instance: UploadDB? = null

        /**
         * A review submit queues its upload from the calling thread, so main-thread queries are
         * allowed. Older schema versions are dropped, since queued uploads are only a cache.
         */
        @JvmStatic
        fun getInstance(context: Context): UploadDB {
            return instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(context.applicationContext, UploadDB::class.java, DB_NAME)
                    .allowMainThreadQueries()
                    .fallbackToDestructiveMigration()
                    .build()
                    .also { instance = it }
            }
        }
    }
}
