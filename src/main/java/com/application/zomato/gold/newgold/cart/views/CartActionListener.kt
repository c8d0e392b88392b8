/*
 * Bridges cart UI callbacks to GoldCartFragment. Cart button taps and next actions go straight to
 * the fragment's view model. getScrollOffset measures two list rows and the footer button area to
 * decide how far the list should scroll.
 */
package com.application.zomato.gold.newgold.cart.views

import android.graphics.Rect
import com.application.zomato.R
import com.application.zomato.gold.newgold.cart.GoldCartCurator
import com.library.zomato.ordering.menucart.NewCartButton
import com.zomato.ui.android.utils.ViewUtils
import payments.zomato.paymentkit.basePaymentHelper.NextActionType

class CartActionListener(val cartFragment: GoldCartFragment) : GoldCartCurator.CartCallbacks,
    NewCartButton.CartButtonListener {

    override fun onAction() {
        cartFragment.getViewModel().handleCartAction()
    }

    override fun getScrollOffset(
        toViewHolderPosition: Int,
        fromViewHolderPosition: Int
    ): Int {

        val recyclerView = cartFragment.binding?.recyclerView

        var safeToAreaOffset =
            cartFragment.resources.getDimensionPixelOffset(R.dimen.size_150)

        val topViewHolder =
            recyclerView?.findViewHolderForAdapterPosition(toViewHolderPosition)

        val bottomViewHolder =
            recyclerView?.findViewHolderForAdapterPosition(fromViewHolderPosition)

        val topRect = Rect(0, 0, 0, 0)
        val bottomRect = Rect(0, 0, 0, 0)
        topViewHolder?.itemView?.getGlobalVisibleRect(topRect)
        bottomViewHolder?.itemView?.getGlobalVisibleRect(bottomRect)

        // Picks the target span from whichever rows are laid out. If both are, it is the distance
        // from the target's top to the source's bottom. If only the source is, it is the source's
        // bottom edge. If only the target is, it is the screen height minus the target's top. If
        // neither is, the size_150 default stays. findViewHolderForAdapterPosition yields null for
        // rows that are not currently laid out.
        if (topViewHolder != null && bottomViewHolder != null) {
            safeToAreaOffset = bottomRect.bottom - topRect.top
        } else if (topViewHolder == null && bottomViewHolder != null) {
            safeToAreaOffset =
                bottomRect.bottom
        } else if (topViewHolder != null) {
            safeToAreaOffset = (ViewUtils.getScreenHeight() - topRect.top)
        }

        var footerHeight = 0
        val cartButtonContainer = cartFragment.binding?.cartButtonContainer
        if (cartButtonContainer != null) {
            val buttonId = cartFragment.getViewModel().cartButtonId
            // The container only takes up space while it is shown, which is for these button ids
            if (buttonId == 300
                || buttonId == 200
                || buttonId == 600
            ) {
                footerHeight = cartButtonContainer.height
            }
        }

        // Example: a 2000 px screen with ratio 0.5 gives 1000. With safeToAreaOffset 300 and
        // footer 150, the remaining room is 550, and that is returned. With safeToAreaOffset 900
        // the room is -50, so 900 is returned.
        val maxPixels = (ViewUtils.getScreenHeight() * cartFragment.scrollHeightRatio).toInt()
        val safeFromAreaOffset = maxPixels - (safeToAreaOffset + footerHeight)

        return maxOf(safeFromAreaOffset, safeToAreaOffset)
    }

    /**
     * Both arguments are ignored; every next action goes to handleNextAction.
     */
    override fun onNextAction(nextActionType: NextActionType, data: NewCartButton.CartButtonData?) {
        cartFragment.getViewModel().handleNextAction()
    }
}
