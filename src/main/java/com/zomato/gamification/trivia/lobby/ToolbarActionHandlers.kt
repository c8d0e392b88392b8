package com.zomato.gamification.trivia.lobby

import com.calvizo.calvizoCommonsKit.databinding.ToolbarBinding
import com.daldelia.quickdelivery.ui.screens.orderhistory.ToolbarActionHandler

/**
 * Wires the shared search toolbar's two click targets to [handler]: the leading back image to
 * onBackClicked and the trailing view to onActionClicked. A null handler leaves both taps doing
 * nothing.
 */
fun ToolbarBinding.setActionHandlers(handler: ToolbarActionHandler?) {
    leadingImage.setOnClickListener { handler?.onBackClicked() }
    trailingView.setOnClickListener { handler?.onActionClicked() }
}
