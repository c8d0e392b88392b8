package com.zomato.chatsdk.repositories.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/** Messages kept on the device because they failed to send. */
@Dao
interface MessagesDao {

    /** A message failing again replaces its earlier row. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertFailedMessage(message: FailedMessageEntity)

    /** The failed messages of one user (on one client) in a conversation, oldest first; read off the main thread. */
    @Query("SELECT * FROM failed_messages WHERE user_id = :userId AND conversation_id = :conversationId AND client_id = :clientId ORDER BY timestamp ASC")
    suspend fun getFailedMessages(userId: String, conversationId: String, clientId: Int): List<FailedMessageEntity>

    /** Called once a failed message is sent after all, or given up. */
    @Query("DELETE FROM failed_messages WHERE message_id = :messageId")
    fun deleteFailedMessage(messageId: String)

    /** Drops messages sent before [timestamp] (millis). */
    @Query("DELETE FROM failed_messages WHERE timestamp < :timestamp")
    fun deleteMessagesOlderThan(timestamp: Long)
}
