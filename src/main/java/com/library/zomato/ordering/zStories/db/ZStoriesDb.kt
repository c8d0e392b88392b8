package com.library.zomato.ordering.zStories.db

import android.annotation.SuppressLint
import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

/**
 * The stories database. getInstance builds it once per process and hands out the same object
 * afterwards, so every home list shares one connection.
 */
@Database(entities = [ZStorySeenEntity::class], version = 1, exportSchema = false)
abstract class ZStoriesDb : RoomDatabase() {

    abstract fun zStoriesDao(): ZStoriesDao

    companion object {

        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var INSTANCE: ZStoriesDb? = null

        fun getInstance(context: Context): ZStoriesDb =
            INSTANCE ?: synchronized(this) {
                INSTANCE ?: Room.databaseBuilder(context.applicationContext, ZStoriesDb::class.java, "ZStoriesDb")
                    .fallbackToDestructiveMigration()
                    .build()
                    .also { INSTANCE = it }
            }
    }
}
