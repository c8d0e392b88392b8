/*
 * Polls pollBasicForm on invitePageUrl under LifecycleAwarePoller. Each reply's shouldPoll,
 * pollingInterval (in seconds) and retryCount decide whether polling goes on, how long the wait is
 * and which count is sent next.
 */
package com.zomato.edition.form.basic.repositories

import com.zomato.commons.polling.LifecycleAwarePoller
import com.zomato.crystal.data.RetrofitHelper
import com.zomato.edition.EditionApi
import com.zomato.edition.EditionDeepLinkRouter
import com.zomato.edition.form.basic.models.EditionFormBasicPollerModel
import com.zomato.edition.form.basic.models.EditionFormBasicPollingRequest
import java.util.concurrent.TimeUnit

class FormPoller(
    var retryCount: Int?
) : LifecycleAwarePoller() {

    private val service: EditionApi = RetrofitHelper.createRetrofitService(EditionApi::class.java)

    override suspend fun doWork(): Any {
        return service.pollBasicForm(
            EditionDeepLinkRouter.invitePageUrl,
            EditionFormBasicPollingRequest(retryCount ?: 3)
        )
    }

    override fun shouldContinuePolling(response: Any?): Boolean {
        return (response as EditionFormBasicPollerModel?)?.shouldPoll == true
    }

    override fun nextIntervalDelayInMillis(response: Any?): Long {
        val tempResponse = response as EditionFormBasicPollerModel?
        retryCount = tempResponse?.retryCount
        // For example, a pollingInterval of 5 gives 5000 ms; a missing interval or reply gives 0.
        return TimeUnit.SECONDS.toMillis(tempResponse?.pollingInterval?.toLong() ?: 0)
    }
}
