package com.library.zomato.ordering.menucart.models

import com.library.zomato.ordering.menucart.repo.MenuRepository
import com.zomato.android.zcommons.data.polling.PollDataConfig
import com.zomato.commons.polling.LifecycleAwarePoller

/**
 * Polls the state of the "call server" button of a dine-in menu: each round asks the menu's
 * repository for the current state (with the parameters the listener gives) and hands it to the
 * listener. Polling runs until it is stopped (explicitStop, or the lifecycle owner's end) or a
 * round fails.
 */
class MenuModel(
    private val repository: MenuRepository,
    private val listener: MenuFilterListener?,
    val pollDataConfig: PollDataConfig?,
    defaultPollDelayInSeconds: Long
) : LifecycleAwarePoller() {

    /** Hears each polled state, and gives the parameters the poll request carries. */
    interface MenuFilterListener {
        fun getPollParams(): Map<String, String>
        fun onCallServerDataChanged(data: CallServerData?)
    }

    private var pollIntervalInMillis: Long = defaultPollDelayInSeconds * 1000

    /** Starts polling, one round every [pollIntervalInMillis]. */
    fun explicitStart(callback: LifecycleAwarePoller.Callback?, pollIntervalInMillis: Long) {
        this.pollIntervalInMillis = pollIntervalInMillis
        explicitStart(lifecycleOwner = null, callback = callback)
    }

    override suspend fun doWork(): Any? {
        val data = repository.fetchCallServerState(listener?.getPollParams() ?: emptyMap())
        listener?.onCallServerDataChanged(data)
        return data
    }

    override fun shouldContinuePolling(result: Any?): Boolean = true

    override fun nextIntervalDelayInMillis(result: Any?): Long = pollIntervalInMillis
}
