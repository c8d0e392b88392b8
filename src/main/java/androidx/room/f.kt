/*
 * Runs Room queries from coroutines in three ways: a returns a flow that reruns a Callable
 * whenever one of the given tables is invalidated, b runs a one-shot suspend query and passes
 * cancellation on to a CancellationSignal, and c runs a suspend call on the transaction
 * dispatcher. b and c call the Callable inline when the database is open and already in a
 * transaction. All three prefer the b of the caller's a0.d context element over the dispatchers
 * from DatabaseDispatchers.
 */
package androidx.room

import android.os.CancellationSignal
import com.zomato.crystal.data.DatabaseDispatchers
import java.util.concurrent.Callable
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class f {

    companion object a {

        @JvmStatic
        fun <R> a(database: RoomDatabase, tableNames: Array<String>, callable: Callable<R>): Flow<R> {
            return flow {
                // Taken from the collector's context when collection starts. When there is no a0.d
                // element, the query dispatcher below is used instead.
                val transactionDispatcher = currentCoroutineContext()[a0.d]?.b
                coroutineScope {
                    // The first signal runs the query once; the observer signals again after each
                    // change to one of the tables, and each signal emits a fresh result.
                    val signals = Channel<Unit>(Channel.CONFLATED)
                    val observer = object : InvalidationTracker.Observer(tableNames) {
                        override fun onInvalidated(tables: Set<String>) {
                            signals.trySend(Unit)
                        }
                    }
                    // Queued before launch so the first result comes without waiting for a change.
                    // The conflated channel turns a burst of invalidations during one query into a
                    // single rerun.
                    signals.trySend(Unit)
                    // A rendezvous channel: each send waits for the collector, so no query result
                    // is computed far ahead of its emission.
                    val results = Channel<R>()
                    launch(transactionDispatcher ?: DatabaseDispatchers.getQueryDispatcher(database)) {
                        // Adding and removing the observer happen in the same producer coroutine,
                        // so cancelling the collection or a throwing callable still unregisters
                        // it.
                        database.invalidationTracker.addObserver(observer)
                        try {
                            for (signal in signals) results.send(callable.call())
                        } finally {
                            database.invalidationTracker.removeObserver(observer)
                        }
                    }
                    // Neither channel is ever closed, so this flow never completes by itself; it
                    // ends only on cancellation or a failure in the producer.
                    emitAll(results)
                }
            }
        }

        @JvmStatic
        suspend fun <R> b(database: RoomDatabase, signal: CancellationSignal?, callable: Callable<R>): R {
            // Runs directly so the query takes part in the transaction already open on this thread
            // instead of being sent to another dispatcher.
            if (database.isOpen && database.inTransaction()) {
                return callable.call()
            }

            val transactionDispatcher = coroutineContext[a0.d]?.b
            val context = transactionDispatcher ?: DatabaseDispatchers.getQueryDispatcher(database)
            return suspendCancellableCoroutine { continuation ->
                val job = GlobalScope.launch(context) {
                    try {
                        val result = callable.call()
                        continuation.resume(result)
                    } catch (e: Throwable) {
                        continuation.resumeWithException(e)
                    }
                }
                // Cancelling the caller also cancels the running query
                continuation.invokeOnCancellation {
                    signal?.cancel()
                    job.cancel()
                }
            }
        }

        @JvmStatic
        suspend fun <R> c(database: RoomDatabase, callable: Callable<R>): R {
            if (database.isOpen && database.inTransaction()) {
                return callable.call()
            }

            val transactionDispatcher = coroutineContext[a0.d]?.b
            // Unlike b, the fallback here is the transaction dispatcher, not the query dispatcher.
            return withContext(transactionDispatcher ?: DatabaseDispatchers.getTransactionDispatcher(database)) {
                callable.call()
            }
        }
    }
}
