package com.calvizo.calvizoCommonsKit.ui.customviews.tooltip

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

/**
 * Shows [contentView] in a popup next to [anchorView]; a tap outside the popup or on its content
 * dismisses it.
 */
class TooltipView(
    private val contentView: View,
    private val anchorView: View,
    private val context: Context
) {

    val popupWindow: PopupWindow = PopupWindow(
        contentView,
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT,
        true
    ).apply {
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    init {
        contentView.setOnClickListener { popupWindow.dismiss() }
    }

    /** Shows the tooltip at [position] relative to the anchor; nothing shows for a detached anchor. */
    fun show(position: TooltipWrapperPosition) {
        if (anchorView.windowToken == null || popupWindow.isShowing) return
        when (position) {
            TooltipWrapperPosition.BELOW -> popupWindow.showAsDropDown(anchorView)
        }
    }
}
