package com.zomato.commons.polling

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.zomato.commons.network.Resource
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Repeats [doWork] until [shouldContinuePolling] says stop, waiting [nextIntervalDelayInMillis] between
 * rounds. [explicitStart] begins it; when polling ends the [Callback] gets the last result as a success, or
 * the error that ended it. Tied to a lifecycle owner, polling stops when the owner is destroyed; [explicitStop]
 * stops it at any time (the callback is then not called).
 */
abstract class LifecycleAwarePoller {

    /**
     * Hears how polling ended: [onSucceeded] with the last result, or [onFailed] with the error that
     * ended it. Both do nothing unless overridden.
     */
    interface Callback {
        fun onSucceeded(result: Any?) {}

        fun onFailed(e: Exception) {}
    }

    /** A [Callback] told the last result, or the error that ended polling. */
    interface PollingCallback : Callback {
        fun onPollResult(result: Any?)

        fun onPollError(e: Exception)

        override fun onSucceeded(result: Any?) = onPollResult(result)

        override fun onFailed(e: Exception) = onPollError(e)
    }

    /** A [Callback] told the last result, or the error that ended polling. */
    interface PollCallback : Callback {
        fun onPollSuccess(processedPollData: Any?)

        fun onPollFailure(rawPollData: Exception?)

        override fun onSucceeded(result: Any?) = onPollSuccess(result)

        override fun onFailed(e: Exception) = onPollFailure(e)
    }

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private var job: Job? = null
    private var owner: LifecycleOwner? = null

    private val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            explicitStop()
        }
    }

    /** One round of polling: fetches the current state. */
    abstract suspend fun doWork(): Any?

    /** Whether another round should follow [result]. */
    abstract fun shouldContinuePolling(result: Any?): Boolean

    /** How long to wait after [result] before the next round. */
    abstract fun nextIntervalDelayInMillis(result: Any?): Long

    /** Starts polling (a running poll is restarted). */
    fun explicitStart(lifecycleOwner: LifecycleOwner? = null, callback: Callback? = null) {
        explicitStop()
        lifecycleOwner?.let {
            owner = it
            it.lifecycle.addObserver(lifecycleObserver)
        }
        job = scope.launch {
            try {
                var result: Any?
                while (true) {
                    result = doWork()
                    if (!shouldContinuePolling(result)) break
                    delay(nextIntervalDelayInMillis(result))
                }
                detachOwner()
                callback?.onSucceeded(result)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                detachOwner()
                callback?.onFailed(e)
            }
        }
    }

    /**
     * Starts polling; [callback] hears the end as a [Resource]: a success holding the last result, or
     * an error with the message of what ended it.
     */
    fun explicitStart(lifecycleOwner: LifecycleOwner? = null, callback: (Resource<Any?>) -> Unit) {
        explicitStart(lifecycleOwner, object : Callback {
            override fun onSucceeded(result: Any?) = callback(Resource.success(result))

            override fun onFailed(e: Exception) = callback(Resource.errorWithData<Any?>(null, e.message))
        })
    }

    /** Stops polling; the callback is not called. */
    fun explicitStop() {
        job?.cancel()
        job = null
        detachOwner()
    }

    private fun detachOwner() {
        owner?.lifecycle?.removeObserver(lifecycleObserver)
        owner = null
    }
}
