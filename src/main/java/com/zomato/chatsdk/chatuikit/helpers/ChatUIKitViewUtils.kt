package com.zomato.chatsdk.chatuikit.helpers

import android.view.View

/** Small view helpers of the chat UI kit. */
object ChatUIKitViewUtils {
    @JvmStatic
    fun performHapticFeedback(view: View) = ActivityHelper.performHapticFeedback(view)
}
