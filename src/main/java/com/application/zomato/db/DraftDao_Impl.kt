package com.application.zomato.db

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery

/** Implements DraftDao directly on the RoomDatabase. */
class DraftDao_Impl(
    private val database: RoomDatabase
) : DraftDao {

    override fun getDraftsCount(authorId: Int): Int {
        val statement = RoomSQLiteQuery.acquire(
            "SELECT COUNT(*) FROM draft_table_v3 WHERE AUTHOR_ID = ?", 1
        )
        statement.bindLong(1, authorId.toLong())
        database.assertNotSuspendingTransaction()
        val cursor = database.query(statement, null)
        return try {
            // COUNT(*) always yields one row; an empty cursor is read as no drafts.
            if (cursor.moveToFirst()) cursor.getInt(0) else 0
        } finally {
            cursor.close()
            statement.release()
        }
    }
}
