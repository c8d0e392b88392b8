package com.library.zomato.ordering.utils

import android.app.Activity
import android.content.Context
import android.widget.Toast
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

/** The coroutine scope of a screen's lifecycle, and the short messages screens show from it. */
object LifecycleScopeUtils {

    /** The scope tied to [owner]'s lifecycle: its coroutines are cancelled when the owner is destroyed. */
    @JvmStatic
    fun getLifecycleScope(owner: LifecycleOwner): LifecycleCoroutineScope = owner.lifecycleScope

    @JvmStatic
    fun lifecycleScope(owner: LifecycleOwner): LifecycleCoroutineScope = owner.lifecycleScope

    /** Shows [message] in a short toast; an empty or null message shows nothing. */
    @JvmStatic
    fun showToast(context: Context, message: String?) {
        if (!message.isNullOrEmpty()) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }

    @JvmStatic
    fun showErrorToast(context: Context, message: String?) = showToast(context, message)

    @JvmStatic
    fun showErrorMessage(context: Context, message: String?) = showToast(context, message)

    /** Shows [message] over [activity] unless it is finishing or already destroyed. */
    @JvmStatic
    fun showActivityToast(activity: Activity, message: String?) {
        if (!activity.isFinishing && !activity.isDestroyed) {
            showToast(activity, message)
        }
    }
}
