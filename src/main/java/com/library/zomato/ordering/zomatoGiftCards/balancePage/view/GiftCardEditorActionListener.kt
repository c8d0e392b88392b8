package com.library.zomato.ordering.zomatoGiftCards.balancePage.view

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.zomato.ui.atomiclib.molecules.ZTextInputField

/** "Next" on the keyboard in the box at [position] of [fields] moves to the next box. */
class GiftCardEditorActionListener(
    private val fragment: GiftCardClaimFragment,
    private val fields: List<ZTextInputField>
) : TextView.OnEditorActionListener {
    var position: Int = 0

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId != EditorInfo.IME_ACTION_NEXT) return false
        val next = fields.getOrNull(position + 1) ?: return false
        next.editText.requestFocus()
        return true
    }
}
