package com.library.zomato.ordering.orderForSomeOne.repository

import com.zomato.commons.network.Resource
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.ui.atomiclib.data.action.ApiCallActionListener
import com.zomato.ui.atomiclib.data.action.ApiCallActionResponse
import okhttp3.Request

/**
 * Hears the page's own fetch action. Once the action has gone through, the contact list it set up
 * is loaded; a failed action posts an error with the answer's message.
 */
class FetchContactsActionCallback(private val repository: OrderForSomeOneRepository) : ApiCallActionListener {
    override fun onStarted() {
        repository.contactListResult.value = Resource.loading()
    }

    override fun onSuccess(response: ApiCallActionResponse?) {
        repository.api.fetchContacts(null, null, null, NetworkUtils.getCommonParams())
            .enqueue(FetchContactsCallback(repository))
    }

    override fun onFailure(response: ApiCallActionResponse?, request: Request?) {
        repository.contactListResult.value = Resource.error(response?.message)
    }
}
