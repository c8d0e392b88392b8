package com.library.zomato.ordering.zomatoGiftCards.balancePage.view

import android.view.KeyEvent
import android.view.View
import com.zomato.ui.atomiclib.molecules.ZTextInputField

/** Delete in the empty box at [position] of [fields] goes back to the previous box and clears it. */
class GiftCardKeyListener(
    private val fragment: GiftCardClaimFragment,
    private val fields: List<ZTextInputField>
) : View.OnKeyListener {
    var position: Int = 0

    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode != KeyEvent.KEYCODE_DEL || event?.action != KeyEvent.ACTION_DOWN) return false
        if (fields.getOrNull(position)?.editText?.text?.isNotEmpty() == true || position == 0) return false
        val previous = fields.getOrNull(position - 1) ?: return false
        previous.editText.setText("")
        previous.editText.requestFocus()
        fragment.updateSubmitState()
        return true
    }
}
