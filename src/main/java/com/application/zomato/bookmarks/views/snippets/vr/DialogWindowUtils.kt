package com.application.zomato.bookmarks.views.snippets.vr

import android.graphics.drawable.ColorDrawable
import android.view.Window

/** Helpers for dialog windows. */
object DialogWindowUtils {

    /** Gives the window a plain background of [color]; 0 makes it transparent, so only the dialog's own view shows. */
    @JvmStatic
    fun setBackgroundColor(color: Int, window: Window) {
        window.setBackgroundDrawable(ColorDrawable(color))
    }
}
