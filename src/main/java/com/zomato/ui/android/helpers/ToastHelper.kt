/*
 * Shows a short toast for the given text; a null context or null or empty text shows nothing.
 */
package com.zomato.ui.android.helpers

import android.content.Context
import android.widget.Toast

/** Short toasts. */
object ToastHelper {
    @JvmStatic
    fun show(text: String?, context: Context?) {
        if (context == null || text.isNullOrEmpty()) return
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }
}
