package com.zomato.ui.lib.organisms.snippets.imagetext.type19

import java.lang.ref.WeakReference
import java.util.TimerTask

/**
 * Timer task of a carousel's auto-scroll. It holds the listener weakly, so a scheduled timer does
 * not keep a detached carousel alive; once the listener is gone the task cancels itself.
 */
class AutoScrollTimerTask(private val listener: WeakReference<CarouselScrollListener>) : TimerTask() {
    override fun run() {
        val target = listener.get()
        if (target == null) {
            cancel()
            return
        }
        target.onAutoScrollTick()
    }
}
