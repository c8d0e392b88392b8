package com.zomato.ui.android.snippets

/** Hears whether an action started from a snippet (a translation, a feedback) went through. */
interface ActionCompletionListener {
    fun onActionSuccess()

    fun onActionFailure()
}
