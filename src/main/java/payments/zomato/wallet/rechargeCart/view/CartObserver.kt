/*
 * A second observer for the wallet cart fragment, where index again chooses the meaning and cast
 * of each value. Index 0 handles a bus event that refreshes the cart with new postback params, and
 * 1 shows a tooltip on a snippet row. Index 2 applies overlay state to the page, and any other
 * index hides the keyboard.
 */
package payments.zomato.wallet.rechargeCart.view

import android.view.View
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.library.zomato.ordering.utils.MenuCartUtils
import com.zomato.android.zcommons.overlay.BaseNitroOverlay
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.events.CommonsEvent
import com.zomato.commons.helpers.KeyboardHelper
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.lib.data.action.RefreshWalletData
import com.zomato.ui.lib.data.tooltip.TooltipActionData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type66.V2ImageTextSnippetType66Data

class CartObserver(val fragment: ZWalletCartFragment, val index: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (index) {
            // Only RefreshWalletData events that carry postbackParams trigger a refresh. The
            // params are stored on the view model before refreshCart(true) is called.
            0 -> (value as CommonsEvent).let {
                if (it.data is RefreshWalletData) {
                    (it.data as RefreshWalletData).postbackParams?.let { newParams ->
                        fragment.viewModel?.apply {
                            this.postbackParams = newParams
                            refreshCart(true)
                        }
                    }
                }
            }
            1 -> {
                // Anchor the tooltip to the first snippet whose subtitle has a suffix icon
                fragment.getAdapter().items.withIndex().find { (it.value as? V2ImageTextSnippetType66Data)?.subtitleData?.suffixIcon != null }?.apply {
                    // findViewByPosition returns null when that row is not laid out, so the
                    // tooltip can receive a null view and context.
                    val itemView = fragment.recyclerView?.layoutManager?.findViewByPosition(this.index)
                    MenuCartUtils.walletHelper?.showTooltip(
                        itemView?.context,
                        itemView,
                        (value as TooltipActionData).delayInSec?.toLong() ?: 0L,
                        value.title?.text,
                        ResourceHelper.getString(R.string.ok)
                    )
                }
            }
            2 -> (value as NitroOverlayData).let {
                (fragment.overlay as BaseNitroOverlay<NitroOverlayData>).apply {
                    setItem(it)
                    // Any overlay type other than 0 hides the content. For example, type 0 shows
                    // it, type 2 hides it but keeps the list, and type 1 hides it and also empties
                    // the adapter.
                    if (it.overlayType != 0) {
                        fragment.contentLayout?.visibility = View.GONE
                    } else {
                        fragment.contentLayout?.visibility = View.VISIBLE
                    }
                    if (it.overlayType == 1) {
                        fragment.getAdapter().clearData()
                    }
                }
            }
            else -> {
                // The keyboard is hidden only while the fragment is attached and its activity is
                // still alive.
                if (fragment.isAdded) {
                    fragment.activity?.let { activity ->
                        if (!activity.isFinishing && !activity.isDestroyed) {
                            KeyboardHelper.hideKeyboard(activity)
                        }
                    }
                }
            }
        }
    }

}
