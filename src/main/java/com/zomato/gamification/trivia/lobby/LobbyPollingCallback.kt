package com.zomato.gamification.trivia.lobby

import com.zomato.commons.network.Resource
import com.zomato.commons.polling.LifecycleAwarePoller

/**
 * Hears how the lobby's status polling ended: the poller is dropped from [repository], and an
 * error that ended it is posted to the repository's status.
 */
class LobbyPollingCallback(private val repository: TriviaLobbyRepository) : LifecycleAwarePoller.Callback {

    override fun onSucceeded(result: Any?) {
        repository.poller = null
    }

    override fun onFailed(e: Exception) {
        repository.poller = null
        repository.status.postValue(Resource.error(e.message))
    }
}
