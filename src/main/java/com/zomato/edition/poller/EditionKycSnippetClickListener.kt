package com.zomato.edition.poller

import com.zomato.commons.network.Resource
import com.zomato.commons.polling.LifecycleAwarePoller

/**
 * Hears how the poller of [repo] ended: the last page is posted as a success, a missing page or a
 * failed call as an error.
 */
class EditionKycSnippetClickListener(private val repo: EditionPollerRepo) : LifecycleAwarePoller.PollingCallback {

    override fun onPollResult(result: Any?) {
        val page = result as? EditionPollable
        if (page != null) {
            repo.data.postValue(Resource.success(page))
        } else {
            repo.data.postValue(Resource.error())
        }
    }

    override fun onPollError(e: Exception) {
        repo.data.postValue(Resource.error(e.message))
    }
}
