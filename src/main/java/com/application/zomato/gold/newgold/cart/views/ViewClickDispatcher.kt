package com.application.zomato.gold.newgold.cart.views

import android.view.View
import com.application.zomato.app.uikit.resolveActionItem
import com.library.zomato.ordering.gifting.GiftingFragment
import com.library.zomato.ordering.gifting.GiftingPageFetchResponse

/**
 * Click listener shared by pages of the app: [type] selects the handler, [data] and [owner] are
 * what it works on.
 */
class ViewClickDispatcher(val data: Any?, val type: Int, val owner: Any?) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            // The gifting page's bottom button: runs the button's action from the page, unless the
            // button is disabled (isActionDisabled other than 0) or the page is gone.
            23 -> {
                val response = data as GiftingPageFetchResponse
                val fragment = owner as GiftingFragment
                val button = response.bottomButton ?: return
                if (button.isActionDisabled != 0) return
                val context = fragment.context ?: return
                button.clickAction?.let { resolveActionItem(context, it, null) }
            }
        }
    }
}
