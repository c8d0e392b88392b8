/*
 * Empties the home feed cache table with one reusable compiled statement run inside a transaction.
 */
package com.application.zomato.db

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

/** Implements HomeDataDao directly on the RoomDatabase. */
class HomeDataDao_Impl(
    private val database: RoomDatabase
) : HomeDataDao {

    /**
     * SharedSQLiteStatement compiles the DELETE once and lends it out, so repeated calls reuse it.
     */
    private val deleteAllStatement = object : SharedSQLiteStatement(database) {
        override fun createQuery(): String = "DELETE FROM HomeDataTable"
    }

    override fun deleteAll() {
        database.assertNotSuspendingTransaction()
        val statement = deleteAllStatement.acquire()
        database.beginTransaction()
        try {
            statement.executeUpdateDelete()
            database.setTransactionSuccessful()
        } finally {
            // endTransaction commits only if setTransactionSuccessful ran, so a failed delete
            // rolls back; the statement goes back to the pool either way.
            database.endTransaction()
            deleteAllStatement.release(statement)
        }
    }
}
