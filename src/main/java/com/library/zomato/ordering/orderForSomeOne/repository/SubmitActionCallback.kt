package com.library.zomato.ordering.orderForSomeOne.repository

import com.zomato.commons.common.ConsumableEvent
import com.zomato.crystal.data.InstructionResponse
import com.zomato.ui.atomiclib.data.action.ApiCallActionListener
import com.zomato.ui.atomiclib.data.action.ApiCallActionResponse
import okhttp3.Request

/** Hears the submit of the picked contact; a successful answer is posted, once, with its message. */
class SubmitActionCallback(private val repository: OrderForSomeOneRepository) : ApiCallActionListener {
    override fun onStarted() = Unit

    override fun onSuccess(response: ApiCallActionResponse?) {
        repository.instructionSource.value = ConsumableEvent(InstructionResponse() to (response?.message ?: ""))
    }

    override fun onFailure(response: ApiCallActionResponse?, request: Request?) = Unit
}
