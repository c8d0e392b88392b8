/*
 * Bridges the tip option view's callbacks to the renderer: a tapped pill passes its click action
 * (null for a null pill) to renderer.interaction, and the other two callbacks do nothing.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.ridertip

import android.view.View
import com.calvizo.calvizoCommonsKit.ui.crystal.CartRiderTipOptionView
import com.zomato.ui.lib.data.ztiptagview.ZTipPillViewData

class RiderTipPillListener(private val renderer: RiderTipSnippetRenderer) : CartRiderTipOptionView.Listener {
    override fun onTipPillClicked(item: ZTipPillViewData?) {
        renderer.interaction.onRiderTipAmountClicked(item?.clickAction)
    }

    override fun onTipReset() {
    }

    override fun onPillsContainerUpdated(pillsContainer: View) {
    }
}
