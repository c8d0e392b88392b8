package com.library.zomato.ordering.instructions.viewmodel

import com.zomato.commons.common.ConsumableEvent
import com.zomato.crystal.data.InstructionResponse
import com.zomato.ui.atomiclib.data.action.ApiActionData

/**
 * Hears how the form's submit call (an api action run with the form params) ends: the submit
 * loader stops either way; a success hands the response to the page, a failure shows the failure
 * toast.
 */
class EditionKycSnippetClickListener(private val viewModel: InstructionViewModel) : ApiActionData.CompletionListener {
    override fun onSuccess(response: Any?) {
        viewModel.submitLoadingLiveData.postValue(ConsumableEvent(false))
        (response as? InstructionResponse)?.let { viewModel.submitResponseLiveData.postValue(ConsumableEvent(it)) }
    }

    override fun onFailure(t: Throwable?) {
        viewModel.submitLoadingLiveData.postValue(ConsumableEvent(false))
        viewModel.showFailureToastLiveData.postValue(ConsumableEvent(true))
    }
}
