package com.zomato.android.zcommons.view.nitro.nitroTooltip

import android.view.View
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.interfaces.TooltipListener
import com.zomato.ui.atomiclib.data.text.ZTextData

/**
 * How a tooltip with a title and up to two buttons is shown next to [rootView]: its offsets, width (a
 * ratio of the screen), placement ([gravity]; Int.MIN_VALUE lets the anchor's position on screen decide),
 * arrow, animation and colours, and what its buttons do.
 */
class NitroTooltipV2Config(
    val rootView: View? = null,
    val title: ZTextData,
    val primaryButtonData: ButtonData? = null,
    val secondaryButtonData: ButtonData? = null,
    val primaryAction: (() -> Unit)? = null,
    val secondaryAction: (() -> Unit)? = null,
    val xOffset: Int = 0,
    val yOffset: Float = 0f,
    val dismissOnTouchOutside: Boolean = true,
    val dismissOnInsideTouch: Boolean = false,
    val maxWidthRatio: Float = 1f,
    val showArrow: Boolean = true,
    val gravity: Int = Int.MIN_VALUE,
    val animationStyle: Int = 0,
    val bgColorData: ColorData? = ColorData("grey", "900"),
    val cornerRadius: Float = 0f,
    val marginFromAnchorView: Float = 0f,
    val tooltipSidePadding: Float = 0f,
    val tooltipDelay: Long = 0L,
    val useTransparentOverlay: Boolean = false,
    val shouldLock: Boolean = false,
    val animateTooltip: Boolean = true,
    val isFocusable: Boolean = false,
    val showCloseIcon: Boolean = false,
    val tooltipListener: TooltipListener? = null
) {
    /**
     * What the two buttons run: the primary button reports a dismiss (and runs [primaryAction]), the
     * secondary one a tap (and runs [secondaryAction]); the tooltip is dismissed after either.
     */
    val actionListener: ButtonActions = ButtonActions()

    inner class ButtonActions : NitroTooltip.TooltipDismissListener, NitroTooltip.ClickListener {
        override fun onDismiss() {
            primaryAction?.invoke()
        }

        override fun onTooltipClicked() {
            secondaryAction?.invoke()
        }
    }

    val anchorView: View?
        get() = rootView
    val titleData: ZTextData
        get() = title
    val popupGravity: Int
        get() = gravity
    val dismissOnOutsideTouch: Boolean
        get() = dismissOnTouchOutside
    val animStyleRes: Int
        get() = animationStyle
    val tooltipScreenWidthRatio: Float
        get() = maxWidthRatio
}
