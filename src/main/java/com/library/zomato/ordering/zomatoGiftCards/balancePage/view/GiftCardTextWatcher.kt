package com.library.zomato.ordering.zomatoGiftCards.balancePage.view

import android.text.Editable
import android.text.TextWatcher
import com.zomato.ui.atomiclib.molecules.ZTextInputField

/**
 * Watches the digit box at [position] of [fields] ([count] boxes; [isPin] for the PIN row): a typed
 * digit moves the focus to the next box, and the claim button follows whether the form is complete.
 */
class GiftCardTextWatcher(
    private val fragment: GiftCardClaimFragment,
    private val fields: List<ZTextInputField>,
    private val count: Int,
    private val isPin: Boolean
) : TextWatcher {
    var position: Int = 0

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        if (!s.isNullOrEmpty() && position < count - 1) {
            fields.getOrNull(position + 1)?.editText?.requestFocus()
        } else if (!s.isNullOrEmpty() && !isPin && fragment.pinFields.isNotEmpty()) {
            // The last card number digit leads on to the PIN.
            fragment.pinFields.first().editText.requestFocus()
        }
        fragment.updateSubmitState()
    }
}
