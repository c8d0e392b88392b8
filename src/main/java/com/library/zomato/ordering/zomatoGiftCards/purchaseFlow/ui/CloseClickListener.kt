package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui

import android.app.Activity
import android.view.View

/** Closes [activity] (the gift card page's back button). */
class CloseClickListener(private val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }
}
