package com.zomato.chatsdk.chatuikit.helpers

import android.content.Context
import android.view.View

/** Keyboard helper of the chat UI kit. */
object ChatUiKitHelper {
    @JvmStatic
    fun hideKeyboard(context: Context?, view: View?) = ChatUiHelper.hideKeyboard(context, view)
}
