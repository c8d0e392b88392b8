package com.zomato.ui.lib.utils

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** Small view helpers shared by snippets. */
object UiUtils {

    /**
     * Focuses [view] and opens the soft keyboard for it. Does nothing without a context or view.
     */
    @JvmStatic
    fun showKeyboard(context: Context?, view: View?) {
        if (context == null || view == null) return
        view.requestFocus()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}
