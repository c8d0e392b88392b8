package com.library.zomato.ordering.zomatoGiftCards.balancePage.view

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

/** "Done" on the keyboard of a card number box claims the card; other actions go on as usual. */
class GiftCardDoneActionListener(private val fragment: GiftCardClaimFragment) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId != EditorInfo.IME_ACTION_DONE) return false
        fragment.onSubmitClicked()
        return true
    }
}
