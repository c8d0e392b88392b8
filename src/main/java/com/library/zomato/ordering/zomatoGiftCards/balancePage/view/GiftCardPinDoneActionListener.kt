package com.library.zomato.ordering.zomatoGiftCards.balancePage.view

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

/**
 * Keyboard actions of the PIN boxes, picked by [kind]. 0: "Done" claims the card; other actions go
 * on as usual.
 */
class GiftCardPinDoneActionListener(private val fragment: GiftCardClaimFragment, private val kind: Int) :
    TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (kind != 0 || actionId != EditorInfo.IME_ACTION_DONE) return false
        fragment.onSubmitClicked()
        return true
    }
}
