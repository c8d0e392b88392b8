/*
 * Reports a failed tips-sheet coroutine by sending a failure event with the exception's message,
 * then clears the tips data and posts an error dialog whose retry reloads the cart.
 */
package com.library.zomato.ordering.crystal.tips

import com.google.android.play.core.assetpacks.h1
import com.library.zomato.jumbo2.tables.FailureEvent
import com.library.zomato.ordering.dine.DineUtils
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class TipsCartExceptionHandler(key : CoroutineExceptionHandler.Key, private val viewModel: TipsCartVMImpl) : CoroutineExceptionHandler, AbstractCoroutineContextElement(key) {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        FailureEvent.Builder().apply {
            eventName = "tips_bottom_sheet_failure"
            failureType = "refresh_bottom_sheet_failure"
            message = exception.localizedMessage
        }.send()
        h1.a0(exception)
        // Both updates use postValue, so they work from whatever thread the failing coroutine ran
        // on.
        viewModel.tipsLiveData.postValue(null)
        // The dialog's retry action calls loadCart on this same view model, which starts the load
        // again.
        viewModel.dialogLiveData.postValue(DineUtils.getErrorDialogData { viewModel.loadCart() })
    }
}
