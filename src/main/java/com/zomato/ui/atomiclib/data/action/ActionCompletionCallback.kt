package com.zomato.ui.atomiclib.data.action

import okhttp3.Request

/**
 * Hears how a multi-action API call goes: started, then succeeded or failed. On failure the
 * [request] that was sent is passed on (null when the call never went out).
 */
interface ActionCompletionCallback {
    fun onStarted()
    fun onSuccess(response: APICallMultiActionResponse?)
    fun onFailure(response: APICallMultiActionResponse?, request: Request?)
}

/** A screen (activity) that hears the outcome of actions it starts when no callback is given. */
interface ScreenActionCompletionCallback : ActionCompletionCallback

/** The callback handed along with an action item to whoever resolves it. */
interface ActionCallback : ActionCompletionCallback

/** The callback of an action item resolved by a module's action handler. */
interface ActionItemCallback : ActionCompletionCallback

/** Shows the progress of an action while its call runs. */
interface ActionProgressListener : ActionCompletionCallback
