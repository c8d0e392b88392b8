/*
 * Stores the special instructions the DAO interface declares, each call switching to the IO
 * dispatcher before it touches the database. Both writes run inside a transaction that is
 * committed only after setTransactionSuccessful, so a statement that throws leaves the table as it
 * was. getAll reads each cursor row back into a SpecialInstruction in the query's newest-first
 * order.
 */
package com.library.zomato.ordering.nitro.cart.instruction

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** [InstructionDao] on the special-instructions database; its calls run off the main thread. */
class InstructionDao_Impl(private val database: RoomDatabase) : InstructionDao {

    private val insertion = object : EntityInsertionAdapter<SpecialInstruction>(database) {
        override fun createQuery(): String = "INSERT OR REPLACE INTO `special_instruction` (`text`,`timestamp`) VALUES (?,?)"

        // Placeholders are 1-based and follow the column order of the query above: 1 takes the
        // text, 2 the timestamp.
        override fun bind(statement: SupportSQLiteStatement, entity: SpecialInstruction) {
            statement.bindString(1, entity.text)
            statement.bindLong(2, entity.timestamp)
        }
    }

    private val deletion = object : SharedSQLiteStatement(database) {
        override fun createQuery(): String = "DELETE FROM special_instruction"
    }

    override suspend fun insert(instruction: SpecialInstruction) = withContext(Dispatchers.IO) {
        database.beginTransaction()
        try {
            insertion.insert(instruction)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    override suspend fun getAll(): List<SpecialInstruction> = withContext(Dispatchers.IO) {
        // The query takes no arguments (0); it and the cursor are released in the finally block,
        // so an exception while reading rows still frees both.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM special_instruction ORDER BY timestamp DESC", 0)
        val cursor = database.query(query, null)
        try {
            val text = cursor.getColumnIndexOrThrow("text")
            val timestamp = cursor.getColumnIndexOrThrow("timestamp")
            buildList { while (cursor.moveToNext()) add(SpecialInstruction(cursor.getString(text), cursor.getLong(timestamp))) }
        } finally {
            cursor.close()
            query.release()
        }
    }

    override suspend fun deleteAll() = withContext(Dispatchers.IO) {
        // The shared statement is acquired per call and handed back after the transaction ends,
        // even when the delete throws.
        val statement = deletion.acquire()
        database.beginTransaction()
        try {
            statement.executeUpdateDelete()
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
            deletion.release(statement)
        }
    }
}
