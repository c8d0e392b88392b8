/*
 * Handles keyboard actions for a capsule's text field. Next and Done end the edit through the
 * capsule's optional actions and drop focus. Every other action returns false, so the default
 * handling still runs.
 */
package com.application.zomato.zomatoPayV2.cartPage.view.snippet.capsuleSnippet

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

class CapsuleEditorActionListener(val capsuleView: ZomatoPayV2CapsuleView) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView?, action: Int, event: KeyEvent?): Boolean {
        // Capsules of type 0 swallow every editor action
        if (capsuleView.data?.capsuleData?.type == 0) return true
        // consume the ime action
        if (action == EditorInfo.IME_ACTION_NEXT ||
            action == EditorInfo.IME_ACTION_DONE) {
            capsuleView.actions?.onEditDone()
            // Focus is cleared only after onEditDone has been called.
            capsuleView.editText.clearFocus()
            return true
        }
        return false
    }
}
