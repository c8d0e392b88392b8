package com.zomato.ui.android.utils

import android.view.KeyEvent
import android.widget.TextView

/**
 * Hands the text of [textView] to [onAction] when the keyboard's action key (done, next, ...)
 * or enter is pressed; the event is not consumed, so the keyboard behaves as usual.
 */
class EditorActionHandler(
    private val textView: TextView,
    private val onAction: (String) -> Unit
) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (event == null || event.action == KeyEvent.ACTION_DOWN) {
            onAction(textView.text?.toString() ?: "")
        }
        return false
    }
}
