/*
 * Keeps one Room database of review drafts for the whole process and hands out its DAO.
 */
package com.application.zomato.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

/** The review drafts a user saved; Room builds it as DraftDB_Impl. */
@Database(entities = [DraftEntity::class], version = 1, exportSchema = false)
abstract class DraftDB : RoomDatabase() {

    abstract fun draftDao(): DraftDao

    companion object {
        private const val DB_NAME = "draft_db"

        /**
         * Volatile so a thread that skips the lock still sees a fully built instance.
         */
        @Volatile
        private var instance: DraftDB? = null

        @JvmStatic
        fun getInstance(context: Context): DraftDB {
            // The check runs again inside the lock, so two threads that both saw null cannot each
            // build a database.
            return instance ?: synchronized(this) {
                // No allowMainThreadQueries here, so its queries must run off the main thread, as
                // DraftDBWrapper does.
                instance ?: Room.databaseBuilder(context.applicationContext, DraftDB::class.java, DB_NAME)
                    .build()
                    .also { instance = it }
            }
        }
    }
}
