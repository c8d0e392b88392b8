/*
 * Clears the recent locations table with one compiled statement, reused across calls, inside a
 * transaction.
 */
package com.application.zomato.db

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

/** Implements ZLocationDAO directly on the RoomDatabase. */
class ZLocationDAO_Impl(
    private val database: RoomDatabase
) : ZLocationDAO {

    /**
     * Compiled on first use and lent out by acquire, so each deleteAll skips recompiling the SQL.
     */
    private val deleteAllStatement = object : SharedSQLiteStatement(database) {
        override fun createQuery(): String = "DELETE FROM Z_RECENT_LOCATIONS"
    }

    override fun deleteAll() {
        database.assertNotSuspendingTransaction()
        val statement = deleteAllStatement.acquire()
        database.beginTransaction()
        try {
            statement.executeUpdateDelete()
            database.setTransactionSuccessful()
        } finally {
            // Without setTransactionSuccessful the transaction rolls back, so a throwing delete
            // leaves the rows; the statement is released in both cases.
            database.endTransaction()
            deleteAllStatement.release(statement)
        }
    }
}
