package com.library.zomato.ordering.menucart.views

import android.view.View
import com.library.zomato.ordering.zomatoGiftCards.balancePage.view.GiftCardClaimFragment

/**
 * Click listener shared by the pages whose views ViewObserver binds; [kind] picks the page and the
 * view. 11 is the claim button of the gift card claim page, which claims the typed card.
 */
class ViewClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            11 -> (target as GiftCardClaimFragment).onSubmitClicked()
        }
    }
}
