package com.zomato.chatsdk.repositories.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * The chat's local store: messages that failed to send. One instance is shared by the process;
 * the chat screen builds it on first use (Room builds it as MessagesDB_Impl).
 */
@Database(entities = [FailedMessageEntity::class], version = 2, exportSchema = false)
abstract class MessagesDB : RoomDatabase() {

    abstract fun messagesDao(): MessagesDao

    companion object {
        @Volatile
        @JvmStatic
        var instance: MessagesDB? = null

        /** Version 2 keeps the message a failed message replied to. */
        @JvmStatic
        val migration: Migration = object : Migration(1, 2) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("ALTER TABLE `failed_messages` ADD COLUMN `reply_message` TEXT")
            }
        }
    }
}
