package com.zomato.ui.lib.organisms.snippets.video.viewRenderer

import androidx.fragment.app.Fragment

/**
 * A task posted to a view's queue; [caseId] picks what it does with [target]:
 * 3: lays the fragment [target]'s view out again, so margins changed on its children after the
 * post take effect.
 */
class ViewRendererRunnable(private val target: Any?, private val caseId: Int) : Runnable {
    override fun run() {
        when (caseId) {
            3 -> (target as? Fragment)?.view?.requestLayout()
        }
    }
}
