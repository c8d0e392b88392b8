package com.application.zomato.tabbed.home

import com.google.android.play.core.assetpacks.h1
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Same handling as HomeExceptionHandler: uncaught coroutine exceptions in this context go to
 * h1.a0.
 */
class HomeScopeExceptionHandler(key: CoroutineExceptionHandler.Key): AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        h1.a0(exception)
    }
}
