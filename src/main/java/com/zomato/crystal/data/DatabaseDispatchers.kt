package com.zomato.crystal.data

import androidx.room.RoomDatabase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher

/**
 * The coroutine dispatchers a Room database runs its queries and transactions on: its query and
 * transaction executors as dispatchers, made once a database and kept in its backing field map.
 */
object DatabaseDispatchers {
    private const val QUERY_DISPATCHER = "QueryDispatcher"
    private const val TRANSACTION_DISPATCHER = "TransactionDispatcher"

    @JvmStatic
    fun getQueryDispatcher(database: RoomDatabase): CoroutineDispatcher = synchronized(database.backingFieldMap) {
        database.backingFieldMap.getOrPut(QUERY_DISPATCHER) {
            database.queryExecutor.asCoroutineDispatcher()
        } as CoroutineDispatcher
    }

    @JvmStatic
    fun getTransactionDispatcher(database: RoomDatabase): CoroutineDispatcher = synchronized(database.backingFieldMap) {
        database.backingFieldMap.getOrPut(TRANSACTION_DISPATCHER) {
            database.transactionExecutor.asCoroutineDispatcher()
        } as CoroutineDispatcher
    }
}
