/*
 * Implements each DAO method by hand. Every write runs in its own transaction and asserts that no
 * suspending transaction is open. The read moves to Dispatchers.IO and turns cursor rows back into
 * FailedMessageEntity by column name. The two deletes reuse SharedSQLiteStatement instances that
 * are acquired per call and released in finally.
 */
package com.zomato.chatsdk.repositories.db

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.db.SupportSQLiteStatement

/** Implements MessagesDao directly on the RoomDatabase. */
class MessagesDao_Impl(
    private val database: RoomDatabase
) : MessagesDao {

    /**
     * INSERT OR REPLACE gives the REPLACE conflict strategy that MessagesDao declares; the eight
     * placeholders follow the column list, and bind must use the same order.
     */
    private val insertionAdapter = object : EntityInsertionAdapter<FailedMessageEntity>(database) {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `failed_messages` (`message_id`,`conversation_id`,`user_id`,`client_id`,`message_type`,`message`,`reply_message`,`timestamp`) VALUES (?,?,?,?,?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: FailedMessageEntity) {
            statement.bindString(1, entity.getMessageId())
            statement.bindString(2, entity.getConversationId())
            statement.bindString(3, entity.getUserId())
            // The Int client id is widened to long because SQLite binds integers as 64-bit values.
            statement.bindLong(4, entity.getClientId().toLong())
            bindNullable(statement, 5, entity.getMessageType())
            // A null message or reply is stored as SQL NULL through bindNullable, never as text.
            bindNullable(statement, 6, entity.getMessage())
            bindNullable(statement, 7, entity.getReplyMessage())
            statement.bindLong(8, entity.getTimestamp())
        }
    }

    /**
     * Compiled once and handed to callers in turn; each acquire must be paired with a release.
     */
    private val deleteMessageStatement = object : SharedSQLiteStatement(database) {
        override fun createQuery(): String = "DELETE FROM failed_messages WHERE message_id = ?"
    }

    private val deleteOlderStatement = object : SharedSQLiteStatement(database) {
        override fun createQuery(): String = "DELETE FROM failed_messages WHERE timestamp < ?"
    }

    private fun bindNullable(statement: SupportSQLiteStatement, index: Int, value: String?) {
        // Needed because bindString rejects null on Android's SQLite statements.
        if (value == null) statement.bindNull(index) else statement.bindString(index, value)
    }

    override fun insertFailedMessage(message: FailedMessageEntity) {
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        // If insert throws, setTransactionSuccessful is skipped and endTransaction in finally
        // rolls the row back.
        try {
            insertionAdapter.insert(message)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    override suspend fun getFailedMessages(userId: String, conversationId: String, clientId: Int): List<FailedMessageEntity> =
        kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) { queryFailedMessages(userId, conversationId, clientId) }

    private fun queryFailedMessages(userId: String, conversationId: String, clientId: Int): List<FailedMessageEntity> {
        // The statement comes from Room's pool, which sizes it for 3 arguments, and has to be
        // released in finally.
        val statement = RoomSQLiteQuery.acquire(
            "SELECT * FROM failed_messages WHERE user_id = ? AND conversation_id = ? AND client_id = ? ORDER BY timestamp ASC", 3
        )
        statement.bindString(1, userId)
        statement.bindString(2, conversationId)
        statement.bindLong(3, clientId.toLong())
        database.assertNotSuspendingTransaction()
        val cursor = database.query(statement, null)
        return try {
            // Indices are looked up by name, so the column order of SELECT * doesn't matter; a
            // missing column throws.
            val messageIdIndex = getColumnIndexOrThrow(cursor, "message_id")
            val conversationIdIndex = getColumnIndexOrThrow(cursor, "conversation_id")
            val userIdIndex = getColumnIndexOrThrow(cursor, "user_id")
            val clientIdIndex = getColumnIndexOrThrow(cursor, "client_id")
            val typeIndex = getColumnIndexOrThrow(cursor, "message_type")
            val messageIndex = getColumnIndexOrThrow(cursor, "message")
            val replyIndex = getColumnIndexOrThrow(cursor, "reply_message")
            val timestampIndex = getColumnIndexOrThrow(cursor, "timestamp")
            // No matching rows gives an empty list, never null.
            val result = ArrayList<FailedMessageEntity>(cursor.count)
            while (cursor.moveToNext()) {
                // Only the nullable columns are checked with isNull; the NOT NULL columns are read
                // directly.
                result.add(
                    FailedMessageEntity(
                        cursor.getString(messageIdIndex),
                        cursor.getString(conversationIdIndex),
                        cursor.getString(userIdIndex),
                        cursor.getInt(clientIdIndex),
                        if (cursor.isNull(typeIndex)) null else cursor.getString(typeIndex),
                        if (cursor.isNull(messageIndex)) null else cursor.getString(messageIndex),
                        if (cursor.isNull(replyIndex)) null else cursor.getString(replyIndex),
                        cursor.getLong(timestampIndex)
                    )
                )
            }
            result
        } finally {
            // The cursor is closed before the statement goes back to the pool.
            cursor.close()
            statement.release()
        }
    }

    override fun deleteFailedMessage(messageId: String) {
        database.assertNotSuspendingTransaction()
        val statement = deleteMessageStatement.acquire()
        statement.bindString(1, messageId)
        database.beginTransaction()
        try {
            // Deleting an id that isn't stored changes no row and is not an error.
            statement.executeUpdateDelete()
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
            deleteMessageStatement.release(statement)
        }
    }

    override fun deleteMessagesOlderThan(timestamp: Long) {
        database.assertNotSuspendingTransaction()
        val statement = deleteOlderStatement.acquire()
        statement.bindLong(1, timestamp)
        database.beginTransaction()
        try {
            // The comparison is strict: with a cutoff of 1000, a row stamped 1000 stays and one
            // stamped 999 is removed.
            statement.executeUpdateDelete()
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
            deleteOlderStatement.release(statement)
        }
    }
}
