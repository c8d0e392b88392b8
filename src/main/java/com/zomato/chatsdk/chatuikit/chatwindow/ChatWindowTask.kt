package com.zomato.chatsdk.chatuikit.chatwindow

import android.widget.FrameLayout
import com.zomato.library.editiontsp.dashboard.views.EditionDashboardFragment
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRendererPayloads
import com.zomato.ui.lib.organisms.snippets.headers.HeaderOverlayHelper
import payments.zomato.paymentkit.verification.data.VerificationCountdownData
import kotlin.math.abs

class ChatWindowTask(
    private val target: Any,
    private val argument: Int,
    private val mode: Int
) : Runnable {

    constructor(argument: Int, target: ChatWindow) : this(target, argument, 0)

    override fun run() {
        when (mode) {
            0 -> {
                val scrollAmount: Int = argument
                val window: ChatWindow = target as ChatWindow
                if (scrollAmount <= 0 && abs(window.scrollOffset.get()) < abs(scrollAmount)) {
                    window.scrollBy(0, window.scrollOffset.get())
                } else {
                    window.scrollBy(0, scrollAmount)
                }
            }

            1 -> {
                val viewRenderer: EditionDashboardFragment = target as EditionDashboardFragment
                val positionAdjust: Int = argument
                val index: Int = viewRenderer.adapter.items.indexOfFirst { it is HorizontalRvData }
                viewRenderer.adapter.notifyItemChanged(index, ViewRendererPayloads.HorizontalPayload.ScrollToPosition(positionAdjust))
            }

            2 -> {
                val viewHolder: HeaderOverlayHelper = target as HeaderOverlayHelper
                val targetHeight: Int = argument
                val layoutParams: FrameLayout.LayoutParams? =
                    viewHolder.overlayView.layoutParams as? FrameLayout.LayoutParams
                layoutParams?.let {
                    val rect = viewHolder.targetRect
                    it.width = (rect.right - rect.left).toInt()
                    it.height = (rect.bottom - rect.top).toInt()
                    it.leftMargin = rect.left.toInt()
                    it.topMargin = rect.top.toInt()
                }

                viewHolder.overlayView.setPadding(0, 0, 0, targetHeight)
                viewHolder.overlayView.requestLayout()
            }

            else -> {
                val verificationData: VerificationCountdownData = target as VerificationCountdownData
                verificationData.scheduleCountdown(argument - 1)
            }
        }
    }
}
