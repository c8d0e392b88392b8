package com.zomato.chatsdk.chatcorekit.polling

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.chatcorekit.network.response.GetMessageResponse
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Fetches new messages at a fixed interval while the live (MQTT) connection is not delivering
 * them. Polling runs at most [maxAttempts] times and stops early once the start condition turns
 * false (for example when MQTT has subscribed) or [explicitStop] is called.
 */
class MessagePoller(
    private val listener: Listener,
    private val intervalMillis: Long,
    private val maxAttempts: Int
) {

    /** The screen that polls: it fetches the messages and says whether MQTT took over. */
    interface Listener {
        fun isMqttSubscribed(): Boolean

        /** One poll; null when there is nothing to poll from yet. */
        suspend fun callGetMessageForPolling(): ChatCoreBaseResponse<GetMessageResponse>?
    }

    private var job: Job? = null

    /** Number of polls made since the last start. */
    var attemptCount = 0
        private set

    val isRunning: Boolean
        get() = job?.isActive == true

    /**
     * Starts polling after [initialDelayMillis]. With a [lifecycleOwner] the polling stops with
     * its lifecycle. [shouldContinue] is checked before every poll. A running poller is left as
     * it is.
     */
    fun explicitStart(lifecycleOwner: LifecycleOwner?, shouldContinue: () -> Boolean, initialDelayMillis: Long) {
        if (isRunning) return
        attemptCount = 0
        val scope = lifecycleOwner?.lifecycleScope ?: CoroutineScope(SupervisorJob() + Dispatchers.Main)
        job = scope.launch {
            delay(initialDelayMillis)
            while (isActive && attemptCount < maxAttempts && shouldContinue() && !listener.isMqttSubscribed()) {
                attemptCount++
                try {
                    listener.callGetMessageForPolling()
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    // A failed poll is not fatal; the next one tries again.
                }
                delay(intervalMillis)
            }
        }
    }

    fun explicitStop() {
        job?.cancel()
        job = null
    }
}
