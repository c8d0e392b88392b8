package com.library.zomato.ordering.utils

import com.zomato.ui.atomiclib.data.interfaces.TooltipListener

/**
 * The listener of an informational tooltip (e.g. the order tracking page's hints): the tooltip
 * carries no action, so showing, dismissing or tapping it needs no reaction from the page.
 */
class TooltipActionCallback : TooltipListener {
    override fun onShow() = Unit

    override fun onDismiss() = Unit

    override fun onActionClick() = Unit
}
