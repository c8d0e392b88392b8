/*
 * Maps each poll outcome onto the repository's pollerLiveData as a Resource.
 */
package com.zomato.edition.form.basic.repositories

import com.zomato.commons.network.Resource
import com.zomato.commons.polling.LifecycleAwarePoller
import com.zomato.edition.form.basic.models.EditionFormBasicPollerModel

class FormPollerListener(private val repository: EditionFormRepository) : LifecycleAwarePoller.PollingCallback {
    override fun onPollResult(response: Any?) {
        val tempResponse = response as EditionFormBasicPollerModel?

        if (tempResponse != null) {
            // Only status "success" counts as a success; other statuses post an error with the
            // reply's message, which may be null.
            if (tempResponse?.status == "success") {
                repository.pollerLiveData.postValue(Resource.success(tempResponse))
            } else {
                repository.pollerLiveData.postValue(Resource.error(tempResponse?.message ?: null))
            }
        } else {
            repository.pollerLiveData.postValue(Resource.error())
        }
    }

    /**
     * The exception is dropped; observers get an error with no message.
     */
    override fun onPollError(e: Exception) {
        repository.pollerLiveData.postValue(Resource.error())
    }
}
