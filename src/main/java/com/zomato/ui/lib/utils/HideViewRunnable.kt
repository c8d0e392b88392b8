package com.zomato.ui.lib.utils

import android.view.View

/** Hides [view] (GONE) when run; post it with a delay to hide a view after a while. */
class HideViewRunnable(private val view: View) : Runnable {
    override fun run() {
        view.visibility = View.GONE
    }
}
