package com.zomato.zdatakit.utils

import android.content.Context

/** Copies text to the clipboard and confirms it with a toast. */
object ClipboardUtils {

    @JvmStatic
    fun copyText(context: Context?, text: String?, toastMessage: String?) = ActivityRouter.copyToClipboard(context, text, toastMessage)
}
