/*
 * Handles uncaught coroutine exceptions for the cart view model: every exception except
 * FINewUserInteractionException is passed to h1.a0 and then reported through the view model's
 * doOnError.
 */
package com.application.zomato.feedingindia.cartPage.domain

import com.application.zomato.feedingindia.cartPage.data.model.FINewUserInteractionException
import com.google.android.play.core.assetpacks.h1
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class CartCoroutineExceptionHandler(private val viewModel: FeedingIndiaCartViewModelImpl) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // A FINewUserInteractionException is dropped silently, so it neither reaches h1.a0 nor
        // triggers doOnError.
        if (exception !is FINewUserInteractionException) {
            h1.a0(exception)
            viewModel.doOnError()
        }
    }
}
